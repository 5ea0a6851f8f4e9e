package com.jalnotia.view.share;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load listener of a PicViewPage's full picture: once it is there the preview and the loading
 * view go; when it cannot be had the preview stays and only the loading view goes.
 */
class BigImageLoadListener extends SimpleImageLoadingListener {
	private final PicViewPage page;

	BigImageLoadListener(PicViewPage page) {
		this.page = page;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		page.loadingView.setVisibility(View.GONE);
		page.smallImage.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		page.loadingView.setVisibility(View.GONE);
	}
}
