/*
 * Handler for the publish screen. Any message it receives scrolls the photo strip, clears the
 * temporary photo picks and refreshes the add-photo label.
 */
package com.jalnotia.activity.group;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.utils.photo.PhotoSelection;

/**
 * 发布页照片滚动Handler
 */
final class PublishScrollHandler extends Handler {
    final TieziPublishActivity activity;

    PublishScrollHandler(TieziPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message is not inspected, so every what value triggers the same steps.
        super.handleMessage(msg);
        // Scrolls to horizontal offset 3000 and vertical offset 0.
        activity.photoScrollView.scrollTo(3000, 0);
        // tempPhotos is cleared before the label is updated, so the label is computed from the
        // selection without the temporary picks.
        PhotoSelection.getInstance().tempPhotos.clear();
        PhotoSelection.getInstance().updateAddText(activity, activity.addText);
    }
}
