/*
 * Counts the group-buy timer down one second per 3025 message: it lowers the activity's
 * remainTime, shows the time left, and reposts itself until the time runs out or the activity sets
 * stopped.
 */
package com.jalnotia.activity.local;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.R;
import com.jalnotia.utils.common.DateUtils;

/**
 * 类描述：团购倒计时时间,每隔一秒刷新一次
 * 
 */
 final class LocalTuanCountdownHandler extends Handler {
	final LocalTuanMainActivity	activity;
	
	LocalTuanCountdownHandler(LocalTuanMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(
			Message msg ) {
		super.handleMessage(msg);
		activity.remainTime -= 1000;
		if (0 >= activity.remainTime) {
			activity.grab.setClickable(false);
			activity.tuanTime.setText(activity.getString(R.string.local_tuan_not_start));
		} else {
			activity.tuanTime.setText(String.format(activity.getString(R.string.local_time_left),
			        DateUtils.formatDuration(activity.remainTime)));
			if (!activity.stopped)
				sendEmptyMessageDelayed(3025, 1000);
		}
	}
}
