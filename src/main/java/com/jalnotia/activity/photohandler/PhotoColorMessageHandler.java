/*
 * Handles every message the same way, whatever its what code: it starts a sticker load task with
 * the activity's current sticker id, icon and name.
 */
package com.jalnotia.activity.photohandler;

import android.os.Handler;
import android.os.Message;

final class PhotoColorMessageHandler extends Handler {
    final PhotoHandleColorOriginActivity activity;

    PhotoColorMessageHandler(PhotoHandleColorOriginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The last argument is half the screen width, so a 1080 px wide screen passes 540.
        activity.new LoadStickerTask(activity.stickerId, activity.icon, activity.name, activity.screenWidth / 2).execute(new Void[0]);
    }
}
