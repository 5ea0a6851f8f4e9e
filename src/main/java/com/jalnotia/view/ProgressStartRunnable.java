package com.jalnotia.view;

final class ProgressStartRunnable implements Runnable {
    final ProgressbarItemView view;

    ProgressStartRunnable(ProgressbarItemView view)
    {
        this.view = view;
    }

    /**
     * loadingAnimation is read when the task runs, not when it is posted.
     */
    public final void run() {
        ProgressbarItemView.startAnimation(this.view.loadingAnimation);
    }
}
