/*
 * Touch listener for the growth rules seek bar that returns true for every event, consuming it so
 * the user cannot move the bar.
 */
package com.jalnotia.activity.coin;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class GrowRuleTouchListener implements View.OnTouchListener {
    final GrowRuleActivity activity;

    GrowRuleTouchListener(GrowRuleActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
