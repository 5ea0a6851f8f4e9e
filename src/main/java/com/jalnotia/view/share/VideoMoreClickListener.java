/*
 * Starts the post detail screen for the bound post, passing its id under "topicId", when the more
 * button at the video's end is clicked.
 */
package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.ActivityLauncher;

/** The video's "more" button at its end: opens the post. */
final class VideoMoreClickListener implements View.OnClickListener {
	final NormalVideoPlay player;
	private final TieziAddData tiezi;

	VideoMoreClickListener(NormalVideoPlay player, TieziAddData tiezi) {
		this.player = player;
		this.tiezi = tiezi;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("topicId", tiezi.id);
		// The same key opens this screen from a recommended post. The player's context must be an
		// Activity for the cast.
		ActivityLauncher.startActivity((Activity) player.context, TieziDetailActivity.class, bundle);
	}
}
