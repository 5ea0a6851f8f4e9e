package com.jalnotia.activity.dogsign;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * The title bar's album button of QRCodeScanActivity: picks a picture of a code, which comes
 * back under request 2000 and is decoded instead of the camera image.
 */
final class QRCodeTitleListener implements ViewClickListener {

	final QRCodeScanActivity activity;

	QRCodeTitleListener(QRCodeScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2000);
	}
}
