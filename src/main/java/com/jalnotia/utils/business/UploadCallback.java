/*
 * Callback that UploadThread hands to the uploader. It reaches the shared VideoUploadManager
 * through owner.owner, clears its uploading flag on completion or failure, and reports through its
 * handler with what 10 (progress), 11 (success, obj holds the id) or 12 (failure).
 */
package com.jalnotia.utils.business;

import android.os.Bundle;
import android.os.Message;

final class UploadCallback implements com.iqiyi.sdk.android.vcop.api.d {

	final UploadThread owner;

	UploadCallback(final UploadThread ut) {
		owner = ut;
	}

	@Override
	public final void a() {
		owner.owner.handler.sendEmptyMessage(12);
		owner.owner.uploading = false;
	}

	@Override
	public final void a(final int progress) {
		// Once cancelled is set, progress values are dropped, so no message 10 follows a cancel.
		if (!owner.owner.cancelled) {
			owner.owner.progress = progress;
			owner.owner.handler.sendEmptyMessage(10);
		}
	}

	@Override
	public final void a(final String id, final Bundle bundle) {
		// Queued progress messages are removed first, so a stale progress update cannot be handled
		// after the final result.
		owner.owner.handler.removeMessages(10);
		owner.owner.uploading = false;
		if (com.iqiyi.sdk.android.vcop.api.b.c(bundle.getString("code"))) {
			Message msg = new Message();
			msg.what = 11;
			msg.obj = id;
			owner.owner.handler.sendMessage(msg);
		} else {
			owner.owner.handler.sendEmptyMessage(12);
		}
	}
}
