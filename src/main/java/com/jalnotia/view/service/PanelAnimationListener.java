package com.jalnotia.view.service;

import android.view.View;
import android.view.animation.Animation;

final class PanelAnimationListener implements Animation.AnimationListener {

    final Panel panel;
    
     PanelAnimationListener(Panel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // READY lets PanelTouchListener accept touches again. The content is hidden when opened is
        // set, then updateHandleBackground runs.
        panel.state = Panel.PanelState.READY;
        if (panel.opened) {
			panel.contentView.setVisibility(View.GONE);
		}
        Panel.updateHandleBackground(panel);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Marks the panel busy so PanelTouchListener ignores touches until the animation ends.
        panel.state = Panel.PanelState.ANIMATING;
    }
}
