/*
 * Play button on the post's video header. It pauses or resumes the player, sets the matching play
 * or pause icon, and on resume queues the progress-timer message.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.R;

/**
 * 视频播放按钮监听
 */
final class TieziDetailVideoPlayListener implements View.OnClickListener {
    final TieziDetailActivity activity;

    TieziDetailVideoPlayListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without a player the tap does nothing.
        if (activity.mediaPlayer == null) {
            return;
        }
        // Pausing goes through pauseVideoAndUpdateProgress and then shows the play icon.
        if (activity.mediaPlayer.isPlaying()) {
            activity.pauseVideoAndUpdateProgress();
            activity.header.playView.setBackgroundResource(R.drawable.video_play);
        } else {
            activity.mediaPlayer.start();
            // Queues message 0x1006 on timerHandler one second after starting. 0x1006 is the same
            // code VideoProgressHandler acts on to update the seek bar and times.
            activity.timerHandler.sendEmptyMessageDelayed(0x1006, 1000);
            activity.header.playView.setBackgroundResource(R.drawable.video_pause);
        }
    }
}
