/*
 * Starts playback of the activity's videoUrl once the post detail video surface is created.
 * Surface change and destroy events are ignored.
 */
package com.jalnotia.activity.group;

import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * 帖子详情视频的 Surface 回调，创建后开始播放
 * 
 */
final class TieziDetailSurfaceCallback implements SurfaceHolder.Callback {
    final TieziDetailActivity activity;

    TieziDetailSurfaceCallback(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // TextUtils.isEmpty covers both null and "", so a post without a video URL never starts
        // playback.
        if (!TextUtils.isEmpty(activity.videoUrl)) {
            TieziDetailActivity.playVideo(activity, activity.videoUrl);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }
}
