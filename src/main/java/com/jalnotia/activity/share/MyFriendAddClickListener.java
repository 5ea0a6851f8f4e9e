/*
 * Starts ShareMyFriActivity with no extras whenever the bound view is clicked; the clicked view
 * itself is never inspected.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class MyFriendAddClickListener implements ViewClickListener {
    MyFriendAddClickListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.qStartActivity(ShareMyFriActivity.class,
                null);
    }

    final MyFriendActivity activity;
}
