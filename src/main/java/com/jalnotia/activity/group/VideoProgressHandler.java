/*
 * Refreshes the post video's seek bar and time labels once a second while the video plays,
 * re-posting its own message. When playback stops it shows the end state and stops re-posting.
 */
package com.jalnotia.activity.group;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.utils.common.DateUtils;

/**
 * 视频进度条Handler
 */
final class VideoProgressHandler extends Handler {
    final TieziDetailActivity activity;

    VideoProgressHandler(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only message 0x1006 is handled; all other messages are ignored.
        if (msg.what == 0x1006) {
            super.handleMessage(msg);
            // Without a player the loop ends, because nothing is re-posted.
            if (activity.mediaPlayer == null) {
                return;
            }
            int position = activity.mediaPlayer.getCurrentPosition();
            int duration = activity.mediaPlayer.getDuration();

            // With a duration of 0 or less nothing is updated or re-posted, so the loop stops.
            if (duration > 0) {
                // The position is scaled to the bar's range. Example: 30000 ms into a 120000 ms
                // video with a max of 100 gives 25.
                long pos = position * activity.header.seekBar.getMax() / duration;
                activity.header.seekBar.setProgress((int) pos);

                activity.header.text3.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer.getCurrentPosition()));
                activity.header.text2.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer.getDuration()));

                // Once playback is no longer running, pending 0x1006 messages are removed. The
                // elapsed label shows the full duration, the play icon returns and progress is set
                // to 100.
                if (!activity.mediaPlayer.isPlaying()) {
                    removeMessages(0x1006);
                    activity.header.text3.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer.getDuration()));
                    activity.header.playView.setBackgroundResource(R.drawable.video_play);
                    activity.header.seekBar.setProgress(100);
                } else {
                    // While playing, the handler re-posts 0x1006 one second later, which keeps the
                    // once-a-second updates going.
                    sendEmptyMessageDelayed(0x1006, 1000);
                }
            }
        }
    }
}
