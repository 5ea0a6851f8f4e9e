package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * Handles follow-message events. Values of i other than 1 and 3 are ignored.
 */
final class MyFollowMessageListener implements  CommentActionListener{
    final MyFollowActivity activity;

    MyFollowMessageListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentAction(int i, int j) {
        // 1: mark all follow messages as read, 3: update the unread flag from the count
        if (i == 1) {
            // The request carries the session's current token and user key and uses the background
            // request flags.
            activity.startStringRequest(ServiceMap.ALLFOLLOWMSGSETREAD,
                    ParamFactory.createSetMsgsReadForUser(
                            UserSession.getInstance().getToken(), UserSession.getInstance().getUserKey()),
                    AppConfig.BACKGROUND_REQUEST_FLAGS);
        } else if (i == 3) {
            // j is a count: any positive value sets the flag, while zero or a negative value
            // clears it.
            UserSession.getInstance().setHasNewFollowMsg(j > 0);
        }
    }
}
