/*
 * Checks, on each layout pass, whether the root layout has shrunk enough to count as the keyboard
 * being up. Only when that state changes does it hide or show the bottom link and confirm button
 * and animate the top area's height.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jalnotia.utils.DialogUtils;
import com.jalnotia.utils.DensityUtils;

/**
 * 少了 100 像素以上的高度算作键盘弹出：藏起底部的两个按钮，把顶部区域收到 10dp；键盘收起时放回 90dp
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChooseHeadiconName activity;
	private boolean keyboardShown;

	LayoutListener(ChooseHeadiconName activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Root view height minus layout height minus status bar: for example 1920 - 1100 - 60 =
		// 760 counts as shown, while a gap of 80 does not.
		int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight()
				- DialogUtils.getStatusBarHeight(activity);
		boolean shown = heightDiff > 100;
		if (shown == keyboardShown) {
			return;
		}
		keyboardShown = shown;
		int small = (int) DensityUtils.dip2px(10);
		int large = (int) DensityUtils.dip2px(90);
		activity.loginLink.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
		activity.confirmButton.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
		if (shown) {
			activity.animateHeight(activity.topLayout, large, small);
		} else {
			activity.animateHeight(activity.topLayout, small, large);
		}
	}
}
