/*
 * Drives a once-a-second refresh of the video player's progress. Each message 4102 reads the media
 * player's position and duration, updates the progress bar and the two time labels, and queues the
 * next 4102 while the player is playing. When playback has stopped, it removes pending 4102
 * messages, shows the play icon and sets the bar to 100.
 */
package com.jalnotia.activity.group;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.utils.common.DateUtils;

/**
 * 视频播放进度刷新
 * 
 */
final class GroupVideoProgressHandler extends Handler
{
	final GroupVideoPlayActivity activity;
	
	GroupVideoProgressHandler(GroupVideoPlayActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
       
            case 4102:
            	super.handleMessage(msg);
                int nPosition = activity.mediaPlayer.getCurrentPosition();
                int nDuration = activity.mediaPlayer.getDuration();
                // A duration of 0 or less skips the update and queues no new message, so the
                // refresh loop ends there.
                if (nDuration > 0)
                {
                	// Scales the position to the bar's max. For example, max 100, position 30000
                	// ms and duration 120000 ms give 100*30000/120000 = 25.
                	long pos = activity.progressBarOut.getMax() * nPosition / nDuration;
                	activity.progressBarOut.setProgress((int) pos);
                	activity.currentTimeView.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer.getCurrentPosition()));
                	activity.durationView.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer.getDuration()));
                	if (!activity.mediaPlayer.isPlaying())
                	{
                		// Clears any queued 4102, so a stray message cannot restart the loop after
                		// playback has stopped.
                		this.removeMessages(4102);
                		activity.currentTimeView.setText(DateUtils.formatMinuteSecond(activity.mediaPlayer.getDuration()));
                		activity.playButton.setBackgroundResource(R.drawable.video_play);
                		activity.progressBarOut.setProgress(100);
                	}
                	else
                	{
                    	sendEmptyMessageDelayed(4102, 1000);
                	}
                }
                break;
            default:
                break;
        }
    }
}
