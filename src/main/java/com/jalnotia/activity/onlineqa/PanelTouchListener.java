/*
 * Touch listener for the reply panel that, on a press while the activity is idle, switches it to
 * active mode and to mode 3 and consumes the touch.
 */
package com.jalnotia.activity.onlineqa;

import android.view.MotionEvent;
import android.view.View;

/**
 * 专家回复Panel点击触发
 */
final class PanelTouchListener implements View.OnTouchListener {
    private final QueryDetailActivity activity;

    PanelTouchListener(QueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the idle-to-active transition consumes the touch; every other event returns
            // false and passes on to the view.
            if (activity.currentMode == activity.idleMode) {
                activity.currentMode = activity.activeMode;
                activity.setMode(3);
                return true;
            }
        }
        return false;
    }
}
