package com.jalnotia.controls;

import android.view.View;

/**
 * Hands a tap on the tag title to the view's listener with the tag name and id.
 */
final class TagTextClickHandler implements View.OnClickListener {
	final TagView view;
	private final String name;
	private final int tagId;

	TagTextClickHandler(TagView view, String name, int tagId) {
		this.view = view;
		this.name = name;
		this.tagId = tagId;
	}

	@Override
	public final void onClick(View v) {
		if (view.clickListener != null) {
			view.clickListener.onTagClick(name, tagId);
		}
	}
}
