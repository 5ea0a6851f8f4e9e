/*
 * Starts video playback for MyTimeDetailActivity once the holder reports its surface exists, by
 * handing the activity's videoUrl to the static startPlayer; size changes and surface teardown are
 * ignored.
 */
package com.jalnotia.activity.mytimelist;

import android.text.TextUtils;
import android.view.SurfaceHolder;

final class MyTimeDetailSurfaceCallback implements SurfaceHolder.Callback {

	final MyTimeDetailActivity activity;

	MyTimeDetailSurfaceCallback(MyTimeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
        // A null or empty videoUrl skips playback entirely.
        if (!TextUtils.isEmpty(activity.videoUrl)) {
        	MyTimeDetailActivity.startPlayer(activity, activity.videoUrl);
        }
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
	}
}
