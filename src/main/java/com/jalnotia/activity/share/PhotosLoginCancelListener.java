package com.jalnotia.activity.share;

import android.content.DialogInterface;

import com.jalnotia.activity.BaseActivity;

/** The cancel button of a log-in prompt: closes the prompt. */
final class PhotosLoginCancelListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	PhotosLoginCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
