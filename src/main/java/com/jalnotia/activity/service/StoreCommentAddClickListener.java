package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.utils.session.UserSession;

final class StoreCommentAddClickListener implements ViewClickListener {
    final StoreCommentListActivity activity;

    StoreCommentAddClickListener(StoreCommentListActivity storeCommentListActivity) {
        activity = storeCommentListActivity;
    }

    @Override
    public final void onViewClick(View view) {
        UserSession.getInstance();
        // A logged-in user goes straight to the comment screen with request code 300. Otherwise
        // the store id and the target class are handed to toLogin.
        if (UserSession.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putInt("storeId", activity.storeId);
            activity.qStartActivityForResult(StoreAddCommentActivity.class, bundle, 300);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("storeId", activity.storeId);
            StoreCommentListActivity.toLogin(activity, bundle, StoreAddCommentActivity.class);
        }
    }
}
