package com.jalnotia.activity.share;

/** A praise the user already gave on the older wenwen picture detail: only says so. */
final class DashingPraisedClickListener extends LovePraisedClickListener {

	DashingPraisedClickListener(SharePetWenWenDetail activity) {
		super(activity);
	}
}
