package com.jalnotia.view;

final class ProgressStopRunnable implements Runnable {
    final ProgressbarItemView view;

    ProgressStopRunnable(ProgressbarItemView view)
    {
        this.view = view;
    }

    /**
     * Stops whatever loadingAnimation holds at run time, not at post time.
     */
    public final void run() {
        ProgressbarItemView.stopAnimation(this.view.loadingAnimation);
    }
}
