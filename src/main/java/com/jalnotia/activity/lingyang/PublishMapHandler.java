/*
 * Message code 1 makes the map activity refresh its pop view, and other codes do nothing. It is
 * built without a Looper argument, so it handles messages on the looper of the thread that created
 * it.
 */
package com.jalnotia.activity.lingyang;

import android.os.Handler;
import android.os.Message;

final class PublishMapHandler extends Handler {

    final LingYangPublishMapActivity activity;

    PublishMapHandler(final LingYangPublishMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.refreshPopView();
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }

}
