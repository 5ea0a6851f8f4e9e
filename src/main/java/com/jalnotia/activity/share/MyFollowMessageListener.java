package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * Handles follow-message events. Values of action other than 1 and 3 are ignored.
 */
final class MyFollowMessageListener implements  CommentActionListener{
    final MyFollowActivity activity;

    MyFollowMessageListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentAction(int action, int count) {
        // 1: mark all follow messages as read, 3: update the unread flag from the count
        if (action == 1) {
            // The request carries the session's current token and user key and uses the background
            // request flags.
            activity.startStringRequest(ServiceMap.ALLFOLLOWMSGSETREAD,
                    ParamFactory.createSetMsgsReadForUser(
                            UserSession.getInstance().getToken(), UserSession.getInstance().getUserKey()),
                    AppConfig.BACKGROUND_REQUEST_FLAGS);
        } else if (action == 3) {
            // Any positive count sets the flag, while zero or a negative value clears it.
            UserSession.getInstance().setHasNewFollowMsg(count > 0);
        }
    }
}
