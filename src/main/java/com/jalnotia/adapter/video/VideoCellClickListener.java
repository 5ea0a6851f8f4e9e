/*
 * Hands a tap on a video cell back to its VideoGridAdapter with the position fixed when the cell
 * was bound.
 */
package com.jalnotia.adapter.video;

import android.view.View;

/**
 * A tap on a video cell.
 */
final class VideoCellClickListener implements View.OnClickListener {
	final VideoGridAdapter adapter;
	private final int position;

	VideoCellClickListener(VideoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.onCellClick(position);
	}
}
