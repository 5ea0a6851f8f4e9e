package com.jalnotia.activity.photohandler;

import com.jalnotia.callback.CommentActionListener;

final class AlbumOptionListener implements CommentActionListener {
	final AlbumActivity activity;

	AlbumOptionListener(AlbumActivity albumactivity) {
		super();
		activity = albumactivity;
	}

	@Override
	public final void onAction(int i, int j) {
		if (i == 1)
			AlbumActivity.handleOptionOne(activity, j);
		else if (i == 2)
			AlbumActivity.handleOptionTwo(activity, j);
	}
}
