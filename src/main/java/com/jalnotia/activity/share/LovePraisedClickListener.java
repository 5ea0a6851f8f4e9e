package com.jalnotia.activity.share;

/** A praise the user already gave on the older wenwen picture detail: only says so. */
class LovePraisedClickListener extends LoveOnListener {

	LovePraisedClickListener(SharePetWenWenDetail activity) {
		super(activity);
	}
}
