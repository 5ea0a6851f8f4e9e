/*
 * Opens the chosen video in an outside player by sending a view intent with a file URI of the
 * activity's video path and a video MIME type.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Plays the chosen video in the system's player.
 */
final class VideoPreviewListener implements View.OnClickListener {
	final PublishPageActivity activity;

	VideoPreviewListener(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(activity.videoPath)), "video/*");
		activity.startActivity(intent);
	}
}
