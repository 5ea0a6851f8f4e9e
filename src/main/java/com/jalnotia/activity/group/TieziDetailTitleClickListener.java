/*
 * Handles title-bar clicks on the post detail screen. The icon shares the post, sending a
 * logged-out user to login first, and the name opens the sort popup; nothing happens before detail
 * is set.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.utils.session.UserSession;

/**
 * 标题栏点击监听
 */
final class TieziDetailTitleClickListener implements ViewClickListener {
    final TieziDetailActivity activity;

    TieziDetailTitleClickListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // Every click is ignored until the post detail has loaded into detail.
        if (activity.detail == null) {
            return;
        }
        // Sharing needs a logged-in user.
        if (v.getId() == R.id.iv_title_icon) {
            UserSession.getInstance();
            if (UserSession.isLoggedIn()) {
                TieziDetailActivity.shareTopic(activity);
            } else {
                Bundle bundle = new Bundle();
                // A logged-out user goes to login with topicId in the bundle and
                // TieziDetailActivity as the destination.
                bundle.putInt("topicId", activity.topicId);
                TieziDetailActivity.openLogin(activity, bundle, TieziDetailActivity.class);
            }
        } else if (v.getId() == R.id.tv_title_name) {
            // Views other than the icon and the name are ignored.
            TieziDetailActivity.showSortPopup(activity);
        }
    }
}
