package com.jalnotia.view;

import com.jalnotia.controls.ProgressbarItemView;

final class ProgressStopRunnable implements Runnable {
    final ProgressbarItemView view;

    ProgressStopRunnable(ProgressbarItemView view)
    {
        this.view = view;
    }

    /**
     * Stops the footer's animation when the task runs, not when it is posted.
     */
    public final void run() {
        this.view.reset();
    }
}
