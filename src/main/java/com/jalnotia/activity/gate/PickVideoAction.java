package com.jalnotia.activity.gate;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/**
 * "Record a video" for the event of GateHuDongActivity; the result comes back under request 5445.
 */
final class PickVideoAction implements PhotoPickerDialog.OnTakeVideoListener {

	final GateHuDongActivity activity;

	PickVideoAction(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 5445);
	}
}
