package com.jalnotia.activity.gate;

import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/**
 * "Take a photo" for the event of GateHuDongActivity; the result comes back under request 2092.
 */
final class PickCameraAction implements PhotoPickerDialog.OnTakePhotoListener {

	final GateHuDongActivity activity;

	PickCameraAction(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		GateHuDongActivity.takePhoto(activity);
	}
}
