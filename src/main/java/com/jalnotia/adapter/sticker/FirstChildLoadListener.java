package com.jalnotia.adapter.sticker;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Hides the left column's loading hint when a(...) is called. It does not select the sticker.
 */
final class FirstChildLoadListener implements com.nostra13.universalimageloader.core.d.a {

	private final StickerExpandableAdapter.ChildViewHolder holder;
	final FirstChildClickListener parent;

	FirstChildLoadListener(FirstChildClickListener parent,
			StickerExpandableAdapter.ChildViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public final void b() {
	}

	@Override
	public final void a(Bitmap loadedImage) {
		holder.loading1.setVisibility(View.GONE);
	}
}
