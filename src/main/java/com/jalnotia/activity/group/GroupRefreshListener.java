package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 视频上传完成后发出帖子 (the post's answer then reloads the list)
 */
final class GroupRefreshListener implements ItemClickListener {
    final GroupDetailActivity activity;

    GroupRefreshListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The video host has the video (VideoUploadManager.videoUrl): publishes the post naming it.
     */
    @Override
    public final void onItemClick(int dialogId) {
        GroupDetailActivity.uploadVideo(activity);
    }
}
