/*
 * Holds the adapter and the position a Gallery page was bound with, and on a click acts only when
 * the adapter has an OnImageClickListener set.
 */
package com.jalnotia.adapter.mytimelist;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {

	private final int position;

	final GalleryAdapter adapter;

	GalleryClickListener(GalleryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			GalleryAdapter.OnImageClickListener listener = adapter.listener;
			int index = position;
			adapter.imagePaths.size();
		}
	}

}
