package com.jalnotia.activity.share;

/** A praise the user already gave on the older wenwen picture detail: only says so. */
final class MengPraisedClickListener extends LovePraisedClickListener {

	MengPraisedClickListener(SharePetWenWenDetail activity) {
		super(activity);
	}
}
