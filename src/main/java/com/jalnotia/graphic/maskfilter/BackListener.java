package com.jalnotia.graphic.maskfilter;

import android.os.Bundle;
import android.view.View;

/**
 * The title's right button of the photo edit screen: goes back to the caller with the edited
 * picture's uri.
 */
final class BackListener implements View.OnClickListener {

	final PhotoHandleActivity activity;

	BackListener(final PhotoHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putParcelable("uri", activity.imageUri);
		activity.finishWithResult(PhotoHandleActivity.RESULT_OK, b);
	}
}
