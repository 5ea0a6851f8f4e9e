package com.jalnotia.view;

import com.jalnotia.controls.ProgressbarItemView;

final class ProgressStartRunnable implements Runnable {
    final ProgressbarItemView view;

    ProgressStartRunnable(ProgressbarItemView view)
    {
        this.view = view;
    }

    /**
     * Starts the footer's animation when the task runs, not when it is posted.
     */
    public final void run() {
        this.view.showLoading();
    }
}
