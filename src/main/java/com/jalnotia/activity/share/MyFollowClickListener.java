/*
 * Opens the follow screen's manage dialog through MyFollowActivity.showManageDialog on any click,
 * whichever view was clicked.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class MyFollowClickListener implements  ViewClickListener{
    final MyFollowActivity activity;

    MyFollowClickListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        MyFollowActivity.showManageDialog(activity);
    }


}
