package com.jalnotia.activity.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

/** A tap on the cover picks a new cover from the gallery (request 5444, then the crop screen). */
final class HeadImageTouchListener implements View.OnTouchListener {
	final PetMyListActivity activity;

	HeadImageTouchListener(PetMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5444);
		}
		return true;
	}
}
