package com.jalnotia.view.share;

/** Plays the post's video again from its start. */
final class ReplayClickListener extends PlayClickListener {

	ReplayClickListener(NormalVideoPlay player) {
		super(player);
	}
}
