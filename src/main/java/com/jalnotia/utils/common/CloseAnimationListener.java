/*
 * Handles the close animation of the slide menu. The cover stops taking clicks while the animation
 * runs. When the animation ends, the owning menu activity finishes with no switch transition, so
 * the screenshot sliding back acts as the exit.
 */
package com.jalnotia.utils.common;

import android.view.animation.Animation;

/**
 * 隐藏侧滑菜单的动画.
 *
 */
final class CloseAnimationListener implements Animation.AnimationListener {
    final SlideMenuController owner;

    CloseAnimationListener(SlideMenuController owner) {
	this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
	owner.coverView.setClickable(true);
	owner.activity.finish();
	owner.activity.overridePendingTransition(0, 0); // 禁用Activity切换动画
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
	owner.coverView.setClickable(false);
    }
}
