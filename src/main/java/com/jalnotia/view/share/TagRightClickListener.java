package com.jalnotia.view.share;

import com.jalnotia.response.main.PicInfo;

/** A tapped tag on a picture opens the pictures under that tag. */
final class TagRightClickListener extends TagLeftClickListener {

	TagRightClickListener(ShareDetailPicItem item, PicInfo pic, int labelIndex) {
		super(item, pic, labelIndex);
	}
}
