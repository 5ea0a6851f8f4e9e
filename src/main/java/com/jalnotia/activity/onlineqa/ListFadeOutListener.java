/*
 * Cleans up the 500ms fade started by ListAnimationListener. When the fade ends, it clears the
 * share view's animation, and the empty view's only for type 2, matching which views the parent
 * faded.
 */
package com.jalnotia.activity.onlineqa;

import android.view.animation.Animation;

final class ListFadeOutListener implements Animation.AnimationListener {
    private final int animType;
    final ListAnimationListener parent;

    ListFadeOutListener(ListAnimationListener listAnimationListener, int i) {
        this.parent = listAnimationListener;
        this.animType = i;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.parent.activity.shareView.clearAnimation();
        if (this.animType == 2) {
            this.parent.activity.emptyView.clearAnimation();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
