/*
 * Adds nothing of its own: a typed name over ViewHolderAdapter for the paged list screens.
 */
package com.jalnotia.adapter;

import android.content.Context;

import java.util.List;

/**
 * 分页列表（BasePageActivity3）使用的列表适配器：按 view holder 复用行视图，数据即分页数据的列表。
 */
public abstract class BaseListAdapter<T> extends ViewHolderAdapter<T> {

	public BaseListAdapter(Context context, List<T> list) {
		super(context, list);
	}
}
