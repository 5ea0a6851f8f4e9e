package com.jalnotia.activity.onlinemall;

import android.view.View;
import android.view.animation.Animation;

/**
 * The goods image reached the cart of GoodsDetailMainActivity: it hides, and the cart entry
 * plays the shrink animation that counts the goods in.
 */
final class FlyAnimationEndListener implements Animation.AnimationListener {

    final GoodsDetailMainActivity activity;

    FlyAnimationEndListener(GoodsDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.flyImage.clearAnimation();
        activity.flyImage.setVisibility(View.GONE);
        activity.accountView.startAnimation(activity.shrinkAnimation);
    }
}
