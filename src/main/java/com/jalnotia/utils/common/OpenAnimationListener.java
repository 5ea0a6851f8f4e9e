/*
 * Handles the open animation of the slide menu: the cover ignores clicks while it moves, then is
 * pinned by layout where the animation left it.
 */
package com.jalnotia.utils.common;

import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

/**
 * 开启侧滑菜单的动画.
 *
 */
final class OpenAnimationListener implements Animation.AnimationListener {
    final SlideMenuController owner;
    /**
     * Distance the open animation moves the cover; the final layout uses its negation.
     */
    private final int offset;

    OpenAnimationListener(SlideMenuController owner, int offset) {
	this.owner = owner;
	this.offset = offset;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
	owner.coverView.setClickable(true);
	// Drops the translation once the layout params below hold the same spot.
	owner.coverView.setAnimation(null);
	// 固定位置.
	AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.FILL_PARENT, -offset, 0);
	// The animation ends at x = -translateX, and the controller passes translateX as offset, so x
	// = -offset keeps the cover where it stopped, now clickable.
	owner.coverView.setLayoutParams(params);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
	owner.coverView.setClickable(false);
    }
}
