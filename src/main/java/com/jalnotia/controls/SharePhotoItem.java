package com.jalnotia.controls;

import android.content.Context;
import android.widget.RelativeLayout;

public class SharePhotoItem extends RelativeLayout {

	/**
	 * Protected, so only subclasses and this package can call it.
	 */
	protected SharePhotoItem(Context context) {
		super(context);
	}
}
