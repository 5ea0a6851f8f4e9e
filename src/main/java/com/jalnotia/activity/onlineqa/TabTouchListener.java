/*
 * Touch listener for the detail tab that, on a press while the activity is idle, switches it to
 * active mode and to mode 2 and consumes that touch.
 */
package com.jalnotia.activity.onlineqa;

import android.view.MotionEvent;
import android.view.View;

/**
 * 专家回复Panel触发事件
 */
final class TabTouchListener implements View.OnTouchListener {
    private final QueryDetailActivity activity;

    TabTouchListener(QueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // Events other than a press, and presses outside idle mode, return false and stay with the
        // view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.currentMode == activity.idleMode) {
                activity.currentMode = activity.activeMode;
                activity.setMode(2);
                return true;
            }
        }
        return false;
    }
}
