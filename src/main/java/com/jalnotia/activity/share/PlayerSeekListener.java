package com.jalnotia.activity.share;

/** The video of the older picture detail: pauses a playing video, or plays it on. */
final class PlayerSeekListener extends PlayerControlListener {

	PlayerSeekListener(SharePetDetail activity) {
		super(activity);
	}
}
