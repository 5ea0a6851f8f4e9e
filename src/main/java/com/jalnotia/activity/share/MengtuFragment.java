package com.jalnotia.activity.share;

import com.jalnotia.utils.session.UserSession;

/**
 * The photos tab of a user's photo pages: SharePhotosFragment for the signed-in user, or for the
 * user given to setWoId before the view is created.
 */
public class MengtuFragment extends SharePhotosFragment {

    public MengtuFragment() {
        setPageId(UserSession.getInstance().getUserId());
    }

    public final void setWoId(int woId) {
        setPageId(woId);
    }
}
