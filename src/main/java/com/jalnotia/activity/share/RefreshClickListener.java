package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/** The title bar's refresh button: loads the square again, as a pull does. */
final class RefreshClickListener implements ViewClickListener {
    final ShareSquareActivity activity;

    RefreshClickListener(ShareSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onRefresh();
    }
}
