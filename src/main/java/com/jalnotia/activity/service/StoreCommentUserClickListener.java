/*
 * Routes a tap on a commenter, where the argument is that user's woId rather than a list position.
 * If it equals the session's woId, the user goes back to MyTimeListActivity; otherwise
 * PetHisListActivity opens for that user under the key itWoid.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;

import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;

final class StoreCommentUserClickListener implements ItemClickListener {
    final StoreCommentListActivity activity;

    StoreCommentUserClickListener(StoreCommentListActivity storeCommentListActivity) {
        activity = storeCommentListActivity;
    }

    @Override
    public final void onItemClick(int woId) {
        UserSession.getInstance();
        if (UserSession.getWoId() == woId) {
            activity.qBackToActivity(MyTimeListActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("itWoid", woId);
            activity.qStartActivity(PetHisListActivity.class, bundle);
        }
    }
}
