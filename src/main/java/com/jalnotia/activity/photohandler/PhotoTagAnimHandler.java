/*
 * Dispatches the tag screen's delayed messages. The brandWhat message shows wrapperTagGeo with the
 * pull_down_in_half1 animation. The delayedWhat message plays the claw hint animation only while
 * the session's tag hint flag is pending.
 */
package com.jalnotia.activity.photohandler;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

final class PhotoTagAnimHandler extends Handler {
    final PhotoTagActivity activity;

    PhotoTagAnimHandler(PhotoTagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void handleMessage(Message message) {
        super.handleMessage(message);
        // PhotoTagTouchListener sends brandWhat 100 ms after it starts the brand wrapper's
        // animation, so the geo wrapper appears just after it. Messages that match neither code
        // are ignored.
        if (message.what == activity.brandWhat) {
            activity.wrapperTagGeo.setVisibility(View.VISIBLE);
            activity.endAnimation = AnimationUtils.loadAnimation(activity, R.anim.pull_down_in_half1);
            activity.wrapperTagGeo.setAnimation(activity.endAnimation);
        } else if (message.what == activity.delayedWhat) {
            UserSession.getInstance();
            // The pending flag is cleared before playClawAnimation, so one pending hint triggers only
            // one hint animation.
            if (UserSession.isTagHintPending()) {
                UserSession.getInstance();
                UserSession.clearTagHintPending();
                activity.playClawAnimation();
            }
        }
    }
}
