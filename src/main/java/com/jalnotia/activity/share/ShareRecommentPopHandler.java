/*
 * Holds the fragment only weakly, so a pending hide message does not keep a closed fragment alive.
 * Every message hides the count, whatever its what.
 */
package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/** Hides the count of new posts once it has shown. */
final class ShareRecommentPopHandler extends Handler {
	private final WeakReference<ShareRecommentFragment> reference;

	ShareRecommentPopHandler(ShareRecommentFragment fragment) {
		reference = new WeakReference<ShareRecommentFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		ShareRecommentFragment fragment = reference.get();
		// Does nothing once the fragment is gone or its count view was never set.
		if (fragment != null && fragment.popCountView != null) {
			fragment.popCountView.setVisibility(View.GONE);
			fragment.hasShownPop = false;
		}
	}
}
