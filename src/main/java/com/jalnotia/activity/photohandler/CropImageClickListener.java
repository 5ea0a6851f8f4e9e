package com.jalnotia.activity.photohandler;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class CropImageClickListener implements ViewClickListener {
    final CropImageActivity activity;

    CropImageClickListener(CropImageActivity cropimageactivity) {
        super();
        activity = cropimageactivity;
    }

    @Override
	public final void onViewClick(View view) {
        activity.saveCroppedImage();
    }
}
