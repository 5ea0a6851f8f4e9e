package com.jalnotia.activity.usercenter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.common.MiscUtils;

/**
 * Treats more than 100 px of missing height as an open keyboard and shrinks the top area to make
 * room.
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChooseHeadiconNameActivity activity;

	KeyboardLayoutListener(final ChooseHeadiconNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Example: root 1920, layout 1100, status bar 75 gives 745, above 100, so the keyboard
		// counts as shown.
		int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight() - CommonUtils.getStatusBarHeight(activity);
		if (heightDiff > 100) {
			activity.loginLink.setVisibility(View.INVISIBLE);
			activity.nextButton.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) activity.topLayout.getLayoutParams();
			int oldHeight = topParams.height, oldWidth = topParams.width;
			topParams.height = (int) MiscUtils.dpToPx(10);
			topParams.width = activity.getScreenWidthPixels();
			// Only a change is applied: setting the same size again would lay the screen out anew
			// and call this listener again, without end.
			if (topParams.height != oldHeight || topParams.width != oldWidth) {
				activity.topLayout.setLayoutParams(topParams);
			}
		} else {
			activity.loginLink.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) activity.topLayout.getLayoutParams();
			int oldHeight = topParams.height, oldWidth = topParams.width;
			// With the keyboard closed, the top area returns to 90 dp and the hidden views
			// reappear.
			topParams.height = (int) MiscUtils.dpToPx(90);
			topParams.width = activity.getScreenWidthPixels();
			// Only a change is applied: setting the same size again would lay the screen out anew
			// and call this listener again, without end.
			if (topParams.height != oldHeight || topParams.width != oldWidth) {
				activity.topLayout.setLayoutParams(topParams);
			}
		}
	}
}
