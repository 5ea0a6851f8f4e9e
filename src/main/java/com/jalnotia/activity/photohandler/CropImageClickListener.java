/*
 * On any view click, asks the crop activity to save the cropped image; the clicked view itself is
 * never read.
 */
package com.jalnotia.activity.photohandler;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class CropImageClickListener implements ViewClickListener {
    final CropImageActivity activity;

    CropImageClickListener(CropImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void onViewClick(View view) {
        activity.saveCroppedImage();
    }
}
