package com.jalnotia.activity.share;

import android.content.DialogInterface;


/** The cancel button of a log-in prompt: closes the prompt. */
class MyPhotosDetailLoginCancelListener implements DialogInterface.OnClickListener {
	final ShareMyPhotosActivity activity;

	MyPhotosDetailLoginCancelListener(ShareMyPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
