package com.jalnotia.view.share;

/** A tapped "followed" mark of a video post's header: hands the post's list position (its tag) to the follow listener. */
final class VideoWenAlreadyClickListener extends VideoWenClickListener {

	VideoWenAlreadyClickListener(FlatNormalHeadVideoLayout headLayout) {
		super(headLayout);
	}
}
