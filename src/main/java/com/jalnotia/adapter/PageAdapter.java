package com.jalnotia.adapter;

import android.content.Context;

import java.util.List;

/**
 * Adapter of a paged grid: its items are the page data's list, which grows as pages arrive.
 */
public abstract class PageAdapter<T> extends ViewHolderAdapter<T> {

	public PageAdapter(Context context, List<T> list) {
		super(context, list);
	}
}
