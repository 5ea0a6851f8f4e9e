/*
 * Opens the tag picture screen for one label of a picture, passing the label's tag id and title.
 * TagRightClickListener inherits this behaviour unchanged.
 */
package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.shareoptimize.TagPicActivity;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ActivityLauncher;

/** A tapped tag on a picture opens the pictures under that tag. */
class TagLeftClickListener implements View.OnClickListener {
	final ShareDetailPicItem item;
	private final PicInfo pic;
	/**
	 * labelIndex indexes pic.labels, and the label is looked up at click time, so that list must
	 * still hold this index then.
	 */
	private final int labelIndex;

	TagLeftClickListener(ShareDetailPicItem item, PicInfo pic, int labelIndex) {
		this.item = item;
		this.pic = pic;
		this.labelIndex = labelIndex;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("tagId", pic.labels.get(labelIndex).tagid);
		bundle.putString("title", pic.labels.get(labelIndex).title);
		// The item's context must be an Activity for this cast.
		ActivityLauncher.startActivity((Activity) item.context, TagPicActivity.class, bundle);
	}
}
