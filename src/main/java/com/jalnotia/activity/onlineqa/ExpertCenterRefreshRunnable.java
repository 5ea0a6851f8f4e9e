/*
 * When run, it sends an empty message with what value 1 to the expert center activity's handler3,
 * which does the refresh work.
 */
package com.jalnotia.activity.onlineqa;

final class ExpertCenterRefreshRunnable implements Runnable {
    final ExpertPersonalCenterActivity activity;

    ExpertCenterRefreshRunnable(ExpertPersonalCenterActivity expertPersonalCenterActivity) {
        this.activity = expertPersonalCenterActivity;
    }

    @Override
    public final void run() {
        this.activity.handler3.sendEmptyMessage(1);
    }
}
