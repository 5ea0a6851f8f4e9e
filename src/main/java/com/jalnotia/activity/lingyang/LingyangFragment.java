package com.jalnotia.activity.lingyang;

import com.jalnotia.utils.session.UserSession;

/**
 * The adoption tab of a user's photo pages: ShareLingYangFragment for the signed-in user, or for
 * the user given to setWoId before the view is created.
 */
public class LingyangFragment extends ShareLingYangFragment {

    public LingyangFragment() {
        setType(UserSession.getInstance().getUserId());
    }

    public final void setWoId(int woId) {
        setType(woId);
    }
}
