package com.jalnotia.activity.photohandler;

final class CropImageRefreshTask implements Runnable {
    final CropImageActivity activity;

    CropImageRefreshTask(CropImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void run() {
        activity.initCropWindow();
        activity.cropView.invalidate();
        // cropWindow is read only after initCropWindow, then focused before the bitmap is set on the
        // view.
        activity.cropWindow = activity.cropView.highLightView;
        activity.cropWindow.setFocus();
        activity.cropView.setImageBitmapResetBase(activity.bitmap, true);
        // The matrix is read last, after the bitmap has been set on the view.
        activity.matrix = activity.cropView.getImageMatrix();
    }
}
