package com.jalnotia.callback;

/**
 * Told when the images picked for a publication are scaled down and ready to upload. Screens
 * name the answer onImageScaled, uploadPics or publishEvent: each hands on to the next, a screen
 * overrides one of them.
 */
public interface ImageScaleCallback {
	default void onImageScaled() {
		uploadPics();
	}

	default void uploadPics() {
		publishEvent();
	}

	default void publishEvent() {
	}
}
