package com.jalnotia.graphic.maskfilter;

import android.view.View;

import com.jalnotia.activity.gate.ConfirmDialog;

/** "Cancel" on the question whether to delete a tag: the tag stays. */
final class DeleteCancelListener implements View.OnClickListener {

	final TagImageView tagImageView;
	private final ConfirmDialog dialog;

	DeleteCancelListener(final TagImageView tagImageView, final ConfirmDialog dialog) {
		this.tagImageView = tagImageView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
