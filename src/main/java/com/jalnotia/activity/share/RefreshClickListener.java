package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.controls.RefreshListener;
import com.jalnotia.listener.ViewClickListener;

/** The title bar's refresh button: loads the screen (here the square) again, as a pull does. */
class RefreshClickListener implements ViewClickListener {
    final RefreshListener activity;

    RefreshClickListener(RefreshListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onRefresh();
    }
}
