package com.jalnotia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares a saved picture through the apps that take one: the system's share choice opens as
 * soon as the helper is made.
 */
public class ShareHelper {

	public ShareHelper(final Activity activity, final String path, final String mimeType) {
		final Intent send = new Intent(Intent.ACTION_SEND);
		send.setType(mimeType);
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(send, null));
	}
}
