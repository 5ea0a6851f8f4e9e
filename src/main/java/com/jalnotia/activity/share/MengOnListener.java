package com.jalnotia.activity.share;

/** A praise the user already gave on the older picture detail: only says so. */
final class MengOnListener extends LoveOnListener {

	MengOnListener(SharePetDetail activity) {
		super(activity);
	}
}
