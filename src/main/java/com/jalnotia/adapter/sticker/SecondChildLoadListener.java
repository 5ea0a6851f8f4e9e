/*
 * Callback for loading a middle-column sticker's icon outside edit mode, started by
 * SecondChildClickListener. Success hides the holder's loading2 hint.
 */
package com.jalnotia.adapter.sticker;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the middle column's loading hint when the picture has loaded. It does not select the sticker.
 */
final class SecondChildLoadListener extends SimpleImageLoadingListener {
	private final StickerExpandableAdapter.ChildViewHolder holder;
	final SecondChildClickListener parent;

	SecondChildLoadListener(SecondChildClickListener parent,
			StickerExpandableAdapter.ChildViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	/**
	 * After a failure the hint stays visible; a later click checks the cache and starts the load
	 * again.
	 */
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		holder.loading2.setVisibility(View.GONE);
	}
}
