/*
 * On message 123, adds a text tag built from the activity's tag string, screen width and tag type
 * to the tag container, then writes the activity's tag id onto the first tag view.
 */
package com.jalnotia.activity.photohandler;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.utils.common.MiscUtils;

final class PhotoTagMessageHandler extends Handler {
    final PhotoTagActivity activity;

    PhotoTagMessageHandler(PhotoTagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 123) {
            // 100 dp is converted to pixels and passed for both numeric arguments before the
            // screen width.
            activity.tagContainer.addTextTag(activity.tagString, (int) MiscUtils.dpToPx(100F), (int) MiscUtils.dpToPx(100F), activity.screenWidth, activity.tagType);
            // The size check stops get(0) from throwing on an empty list.
            if (activity.tagContainer.tagViewList.size() > 0)
                activity.tagContainer.tagViewList.get(0).tagid = activity.tagId;
        }
    }
}
