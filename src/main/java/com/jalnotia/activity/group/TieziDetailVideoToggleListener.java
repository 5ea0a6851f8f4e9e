/*
 * Play/pause toggle for the post's header video. A playing video is paused and shows the play
 * icon; otherwise playback starts, a one-second progress message is queued and the pause icon is
 * shown.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.R;

/**
 * 视频播放/暂停切换
 */
final class TieziDetailVideoToggleListener implements View.OnClickListener {
    final TieziDetailActivity activity;

    TieziDetailVideoToggleListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null player makes the tap a no-op.
        if (activity.mediaPlayer != null) {
            // The player's current state picks the branch, so repeated taps alternate between
            // pause and play.
            if (activity.mediaPlayer.isPlaying()) {
                activity.pauseVideoAndUpdateProgress();
                activity.header.playView.setBackgroundResource(R.drawable.video_play);
            } else {
                activity.mediaPlayer.start();
                // The delay is 1000 ms and the message code is 0x1006, the code that
                // VideoProgressHandler handles.
                activity.timerHandler.sendEmptyMessageDelayed(0x1006, 1000);
                activity.header.playView.setBackgroundResource(R.drawable.video_pause);
            }
        }
    }
}
