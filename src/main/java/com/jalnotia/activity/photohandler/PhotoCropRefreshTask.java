package com.jalnotia.activity.photohandler;

final class PhotoCropRefreshTask implements Runnable {
    final PhotoHandleCropActivity activity;

    PhotoCropRefreshTask(PhotoHandleCropActivity cropactivity) {
        super();
        activity = cropactivity;
    }

    @Override
	public final void run() {
        PhotoHandleCropActivity.initCropView(activity);
        activity.cropImageView.invalidate();
        // highLightView is read only after initCropView and reset before the bitmap is set again;
        // cropMatrix is taken last.
        activity.highLightView = activity.cropImageView.highLightView;
        activity.highLightView.reset();
        activity.cropImageView.setImageBitmapResetBase(activity.bitmap, true);
        activity.cropMatrix = activity.cropImageView.getImageMatrix();
    }
}
