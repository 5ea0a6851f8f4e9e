package com.jalnotia.activity.photohandler;

import com.jalnotia.listener.CommentActionListener;

final class AlbumOptionListener implements CommentActionListener {
	final AlbumActivity activity;

	AlbumOptionListener(AlbumActivity albumactivity) {
		super();
		activity = albumactivity;
	}

	@Override
	public final void onAction(int i, int j) {
		if (i == 1)
			activity.toggleSelection(j);
		else if (i == 2)
			activity.openAlbumDetail(j);
	}
}
