package com.jalnotia.activity.onlinemall;

import android.widget.RatingBar;

/**
 * The star rating of a goods comment: one star is the least a comment gives.
 */
final class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {

	final GoodCommentPublishActivity activity;

	CommentRatingListener(GoodCommentPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		if (rating < 1.0F) {
			ratingBar.setRating(1.0F);
		}
	}
}
