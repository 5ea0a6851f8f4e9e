package com.jalnotia.graphic.maskfilter;

import android.view.View;

import com.jalnotia.net.response.tag.TagItem;

/** "Sure" on the question whether to delete a tag: the tag view and its entry go. */
final class DeleteConfirmListener implements View.OnClickListener {

	final TagImageView tagImageView;
	private final View tagView;

	DeleteConfirmListener(final TagImageView tagImageView, final View tagView) {
		this.tagImageView = tagImageView;
		this.tagView = tagView;
	}

	@Override
	public void onClick(View v) {
		tagImageView.removeView(tagView);
		for (int i = tagImageView.tagItems.size() - 1; i >= 0; i--) {
			// an entry carries its view's id as tagidTemp
			if (((TagItem) tagImageView.tagItems.get(i)).tagidTemp == tagView.getId()) {
				tagImageView.tagItems.remove(i);
			}
		}
	}
}
