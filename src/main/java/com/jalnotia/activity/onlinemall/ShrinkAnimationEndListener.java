package com.jalnotia.activity.onlinemall;

import android.view.animation.Animation;

/**
 * The cart entry of GoodsDetailMainActivity took the goods in: the count just added (type) goes
 * onto the cart badge through the page's handler.
 */
final class ShrinkAnimationEndListener implements Animation.AnimationListener {

    final GoodsDetailMainActivity activity;
    private final int type;

    ShrinkAnimationEndListener(GoodsDetailMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.handler.sendMessage(activity.handler.obtainMessage(0, type, 0));
    }
}
