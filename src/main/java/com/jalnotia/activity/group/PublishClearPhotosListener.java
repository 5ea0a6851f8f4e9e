package com.jalnotia.activity.group;

import android.view.View;

/**
 * 清空所有照片按钮
 */
final class PublishClearPhotosListener implements View.OnClickListener {
    final TieziPublishActivity activity;

    PublishClearPhotosListener(TieziPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes the shown video, drops its path and shows the add button; selectedPhotos is not
     * touched here.
     */
    @Override
    public final void onClick(View v) {
        activity.photoContainer.removeAllViews();
        activity.addPhotoButton.setVisibility(View.VISIBLE);
        activity.videoPath = null;
    }
}
