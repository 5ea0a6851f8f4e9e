package com.jalnotia.activity.mytimelist;

import com.jalnotia.callback.ItemClickListener;

/**
 * The video picked on PersonTimeListActivity has been uploaded: the post is published with it
 * and its cover.
 */
final class VideoUploadCallback implements ItemClickListener {

    final PersonTimeListActivity activity;

    VideoUploadCallback(PersonTimeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int which) {
        PersonTimeListActivity.uploadVideo(activity);
    }
}
