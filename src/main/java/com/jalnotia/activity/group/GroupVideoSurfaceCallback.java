/*
 * Starts playback of the activity's videoPath once the video surface is created. Surface change
 * and destroy events are ignored.
 */
package com.jalnotia.activity.group;

import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * 视频播放页的 Surface 回调，创建后开始播放
 * 
 */
final class GroupVideoSurfaceCallback implements SurfaceHolder.Callback
{
	final GroupVideoPlayActivity activity;
	
	GroupVideoSurfaceCallback(GroupVideoPlayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
	        int height)
	{
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder)
	{
		// TextUtils.isEmpty is true for both null and "", so playback starts only when a path is
		// set.
		if (!TextUtils.isEmpty(activity.videoPath))
		{
			 GroupVideoPlayActivity.playVideo(activity, activity.videoPath); 
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder)
	{
	}
}
