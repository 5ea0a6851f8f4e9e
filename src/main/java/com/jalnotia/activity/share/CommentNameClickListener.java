package com.jalnotia.activity.share;

/** A commenter's name on the older wenwen picture detail: opens that user's timeline. */
final class CommentNameClickListener extends CommentItemClickListener {

	CommentNameClickListener(SharePetWenWenDetail activity) {
		super(activity);
	}
}
