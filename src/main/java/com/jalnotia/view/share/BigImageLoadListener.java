package com.jalnotia.view.share;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Load listener of a PicViewPage's full picture: once it is there the preview and the loading
 * view go; when it cannot be had the preview stays and only the loading view goes.
 */
class BigImageLoadListener implements com.nostra13.universalimageloader.core.d.a {
	private final PicViewPage page;

	BigImageLoadListener(PicViewPage page) {
		this.page = page;
	}

	@Override
	public void a(Bitmap loadedImage) {
		page.loadingView.setVisibility(View.GONE);
		page.smallImage.setVisibility(View.GONE);
	}

	@Override
	public void b() {
		page.loadingView.setVisibility(View.GONE);
	}
}
