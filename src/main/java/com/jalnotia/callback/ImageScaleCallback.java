package com.jalnotia.callback;

/**
 * Told when the images picked for a publication are scaled down and ready to upload.
 */
public interface ImageScaleCallback {
	void onImageScaled();
}
