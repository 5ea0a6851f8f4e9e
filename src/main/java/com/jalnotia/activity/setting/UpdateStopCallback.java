/*
 * Answers the stop-download confirmation dialog shown by UpdateActivity.
 */
package com.jalnotia.activity.setting;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

final class UpdateStopCallback implements ItemClickListener {
	
	UpdateStopCallback(UpdateActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		// 0 resumes by restoring the start icon and restarting from zero with a new file. 1 closes
		// the screen, and any other value does nothing.
		if (which == 0) { // 取消
			activity.startButton.setBackgroundResource(R.drawable.update_start);
			activity.running = true;
			activity.downloadedBytes = 0;
			activity.startDownload();
		}else if (which == 1) { // 确定
			activity.finish();
		}
	}
	
	final UpdateActivity activity;
}
