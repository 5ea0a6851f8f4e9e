package com.jalnotia.activity.photohandler;

final class PhotoCropRefreshTask implements Runnable {
    final PhotoHandleCropActivity activity;

    PhotoCropRefreshTask(PhotoHandleCropActivity cropactivity) {
        super();
        activity = cropactivity;
    }

    @Override
	public final void run() {
        activity.showDefaultCropArea();
        activity.cropImageView.invalidate();
        // highLightView is read only after showDefaultCropArea and focused before the bitmap is set again;
        // cropMatrix is taken last.
        activity.highLightView = activity.cropImageView.highLightView;
        activity.highLightView.setFocus();
        activity.cropImageView.setImageBitmapResetBase(activity.bitmap, true);
        activity.cropMatrix = activity.cropImageView.getImageMatrix();
    }
}
