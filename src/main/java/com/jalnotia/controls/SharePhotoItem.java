package com.jalnotia.controls;

import android.widget.RelativeLayout;

public class SharePhotoItem extends RelativeLayout {

	/**
	 * Protected, so only subclasses and this package can call it; no Context reaches the
	 * superclass.
	 */
	protected SharePhotoItem() {
		super(null);
	}
}
