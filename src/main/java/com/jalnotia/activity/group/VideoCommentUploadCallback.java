/*
 * Called once a comment video finishes uploading. It ignores the index it receives and calls
 * TieziDetailActivity.uploadVideoComment to post the comment.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 评论视频上传完成后发出视频评论
 */
final class VideoCommentUploadCallback implements ItemClickListener {
    final TieziDetailActivity activity;

    VideoCommentUploadCallback(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int which) {
        TieziDetailActivity.uploadVideoComment(activity);
    }
}
