/*
 * Shows one GoodCommentItemView per comment. createView builds the view in code and gives it the
 * page's load tag once. bindView passes each GoodCommentItem and its position to that view's
 * setData.
 */
package com.jalnotia.adapter.onlinemall;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.onlinemall.GoodCommentItem;
import com.jalnotia.view.onlinemall.GoodCommentItemView;

import java.util.List;

/**
 * Rows of a goods' comment tab: one GoodCommentItemView per comment, its pictures loaded with
 * the page's load tag.
 */
public final class GoodCommentAdapter extends ViewHolderAdapter {

	final Activity ownerActivity;
	private final String picLoadTag;

	public GoodCommentAdapter(Activity ownerActivity, final Context context, final List data, String picLoadTag) {
		super(context, data);
		this.ownerActivity = ownerActivity;
		this.picLoadTag = picLoadTag;
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		GoodCommentItemView view = new GoodCommentItemView(context, null);
		// Set only at creation; because views are reused, every later bind keeps that tag.
		view.setPicLoadTag(picLoadTag);
		return view;
	}

	/**
	 * The item is cast to GoodCommentItem, so the list must hold only those.
	 */
	@Override
	protected final void bindView(final View v, final Context context, final Object item, final int position) {
		((GoodCommentItemView) v).setData((GoodCommentItem) item, position);
	}
}
