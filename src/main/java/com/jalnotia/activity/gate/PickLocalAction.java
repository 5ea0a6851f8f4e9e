package com.jalnotia.activity.gate;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotia.controls.PhotoPickerDialog;

/**
 * "Choose a video" from the phone for the event of GateHuDongActivity; the result comes back under request 5446.
 */
final class PickLocalAction implements PhotoPickerDialog.OnChooseVideoListener {

	final GateHuDongActivity activity;

	PickLocalAction(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 5446);
	}
}
