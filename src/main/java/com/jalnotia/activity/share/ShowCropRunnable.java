package com.jalnotia.activity.share;

/**
 * Posted once the source bitmap is loaded: shows it in the crop view, keeps the view's image
 * matrix and lays the initial crop frame over it, which then has the focus.
 */
final class ShowCropRunnable implements Runnable {

	final CropImageActivity activity;

	ShowCropRunnable(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cropView.setImageBitmapResetBase(activity.sourceBitmap, true);
		activity.cropMatrix = activity.cropView.getImageMatrix();
		CropImageActivity.showHighLight(activity);
		activity.highLightView = activity.cropView.highLightView;
		activity.highLightView.setFocus();
		activity.cropView.invalidate();
	}
}
