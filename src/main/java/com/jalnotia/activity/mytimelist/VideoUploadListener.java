package com.jalnotia.activity.mytimelist;

import com.jalnotia.callback.ItemClickListener;

/**
 * The video of a diary entry has been uploaded: the entry is published with it and its cover.
 */
final class VideoUploadListener implements ItemClickListener {

    final MyTimeListActivity activity;

    VideoUploadListener(MyTimeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int which) {
        MyTimeListActivity.publishVideo(activity);
    }
}
