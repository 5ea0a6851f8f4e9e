package com.jalnotia.activity.share;

/** A tapped comment on the older picture detail opens its author's timeline. */
final class CommentItemListener extends CommentItemClickListener {

	CommentItemListener(SharePetDetail activity) {
		super(activity);
	}
}
