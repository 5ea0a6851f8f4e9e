package com.jalnotia.activity.photohandler;

final class CropImageRefreshTask implements Runnable {
    final CropImageActivity activity;

    CropImageRefreshTask(CropImageActivity cropimageactivity) {
        super();
        activity = cropimageactivity;
    }

    @Override
	public final void run() {
        CropImageActivity.initCropView(activity);
        activity.cropView.invalidate();
        // cropWindow is read only after initCropView, then reset before the bitmap is set on the
        // view.
        activity.cropWindow = activity.cropView.cropWindow;
        activity.cropWindow.reset();
        activity.cropView.setImageBitmapResetBase(activity.bitmap, true);
        // The matrix is read last, after the bitmap has been set on the view.
        activity.matrix = activity.cropView.getImageMatrix();
    }
}
