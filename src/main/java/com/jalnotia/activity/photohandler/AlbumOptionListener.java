/*
 * Routes an action from the album screen by its code: code 1 toggles selection of item j, and code
 * 2 opens that item's album detail.
 */
package com.jalnotia.activity.photohandler;

import com.jalnotia.listener.CommentActionListener;

final class AlbumOptionListener implements CommentActionListener {
	final AlbumActivity activity;

	AlbumOptionListener(AlbumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onAction(int i, int j) {
		// Any other action code is ignored.
		if (i == 1)
			activity.toggleSelection(j);
		else if (i == 2)
			activity.openAlbumDetail(j);
	}
}
