/*
 * Drives the answer panel's animation on the question detail screen. When the animation starts it
 * makes the panel visible and sets up the share and empty views. When it ends it moves the panel
 * by hand with layout() and records layoutMode, using three cases: type 1, types 0 and 2, and any
 * other type. The panel size is measured once and cached in the activity's viewWidth and
 * viewHeight. For other types, a ListAnimationDelayRunnable may be posted to show a pending
 * comment later.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

final class ListAnimationListener implements Animation.AnimationListener {
    private final int animType;
    final QueryDetailActivity activity;
    private final View target;

    ListAnimationListener(QueryDetailActivity queryDetailActivity, int i, View view) {
        this.activity = queryDetailActivity;
        this.animType = i;
        this.target = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Clearing the animation stops its transformation from being drawn over the manual layout
        // below.
        this.target.clearAnimation();
        int width = this.activity.viewWidth;
        int height = this.activity.viewHeight;
        // A cached size of 0 by 0 means the panel has not been measured yet, so it is read from
        // answerView once and reused.
        if (this.activity.viewWidth == 0 && this.activity.viewHeight == 0) {
            this.activity.viewWidth = this.activity.answerView.getWidth();
            this.activity.viewHeight = this.activity.answerView.getHeight();
            width = this.activity.viewWidth;
            height = this.activity.viewHeight;
        }
        if (this.animType == 1) {
            // Example: windowHeight 1800 and offsetY 600 place the panel's top at 1200 and its
            // bottom at 1200 plus the cached height.
            this.activity.answerView.layout(0, this.activity.windowHeight - this.activity.offsetY, width, height + (this.activity.windowHeight - this.activity.offsetY));
            this.activity.layoutMode = this.activity.modeExpanded;
        } else if (this.animType == 2 || this.animType == 0) {
            this.activity.shareView.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.headerLayout.headerView.setVisibility(View.VISIBLE);
            if (!this.activity.shareDisabled) {
                this.activity.toggleText.setText(this.activity.getString(R.string.expertdetail_share));
            } else {
                this.activity.toggleText.setText(this.activity.getString(R.string.expert_allanswer));
            }
            // The panel is pinned 100dp from the top; at a density of 3 that is 300px, and the
            // bottom is 300px plus the height.
            this.activity.answerView.layout(0, (int) MiscUtils.dpToPx(100.0f), width, height + ((int) MiscUtils.dpToPx(100.0f)));
            this.activity.layoutMode = this.activity.modeHidden;
            QueryDetailActivity.refreshBottomBar(this.activity);
        } else {
            this.activity.answerView.setVisibility(View.GONE);
            this.activity.toggleText.setText(this.activity.getString(R.string.expert_allanswer));
            this.activity.setAnswerState(1);
            this.activity.answerView.layout(0, (int) MiscUtils.dpToPx(100.0f), width, height + ((int) MiscUtils.dpToPx(100.0f)));
            this.activity.layoutMode = this.activity.modeCollapsed;
            // The delayed comment display only runs when sharing is enabled and more comments can
            // be loaded.
            if (!this.activity.shareDisabled && this.activity.canLoadMore) {
                this.activity.uiHandler.postDelayed(new ListAnimationDelayRunnable(this), 1000);
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // The panel must be visible at the start, or the animation would play on a hidden view.
        this.activity.answerView.setVisibility(View.VISIBLE);
        if (this.animType == 1) {
            // commentList.data.list must be non-null here, or size() throws.
            if (this.activity.commentList.data.list.size() == 0) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyView.setVisibility(View.GONE);
            }
            if (!this.activity.shareDisabled) {
                this.activity.toggleText.setText(this.activity.getString(R.string.expertdetail_share));
            } else {
                this.activity.toggleText.setText(this.activity.getString(R.string.expert_allanswer));
            }
        } else if (this.animType == 2 || this.animType == 0) {
            // One 500ms fade is shared by the share view and, for type 2, the empty view, so both
            // fade together under one listener.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new ListFadeOutListener(this, this.animType));
            // The share view fades only if it is visible.
            if (this.activity.shareView.getVisibility() == View.VISIBLE) {
                this.activity.shareView.startAnimation(alphaAnimation);
            }
            if (this.animType == 2) {
                this.activity.emptyView.startAnimation(alphaAnimation);
            }
        }
    }
}
