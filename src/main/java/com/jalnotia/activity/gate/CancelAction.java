package com.jalnotia.activity.gate;

import android.content.DialogInterface;

/**
 * "Cancel" on the login question of GateHuDongActivity: the picked video is dropped.
 */
final class CancelAction implements DialogInterface.OnClickListener {

	final GateHuDongActivity activity;

	CancelAction(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
