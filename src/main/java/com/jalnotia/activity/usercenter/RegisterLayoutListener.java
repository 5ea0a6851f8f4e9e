package com.jalnotia.activity.usercenter;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.common.MiscUtils;

/**
 * 注册窗口和键盘跟随移动
 * @see RegisterActivity
 * @see ViewTreeObserver.OnGlobalLayoutListener
 * @category 用户应用—我的中心
 */
final class RegisterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RegisterActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	RegisterLayoutListener(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		//比较Activity根布局与当前布局的大小
		int heightDiff = this.activity.rootLayout.getRootView().getHeight() - this.activity.rootLayout.getHeight()
				- CommonUtils.getStatusBarHeight(this.activity);
		// The difference is in pixels: root view height minus root layout height minus status bar.
		// For example, 1920 − 1080 − 75 = 765, which is above 100, so the keyboard is taken as
		// shown.
		if (heightDiff > 100) {
			//大小超过100时，一般为显示虚拟键盘事件
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) this.activity.topLayout.getLayoutParams();
			int oldHeight = linearParams.height, oldWidth = linearParams.width;
			// The top area shrinks to 75dp while the keyboard is up and goes back to 200dp when it
			// is gone.
			linearParams.height = (int) MiscUtils.dpToPx(75);
			linearParams.width = this.activity.getScreenWidthPixels();
			// Only a change is applied: setting the same size again would lay the screen out anew
			// and call this listener again, without end.
			if (linearParams.height != oldHeight || linearParams.width != oldWidth) {
				this.activity.topLayout.setLayoutParams(linearParams);
			}
		} else {
			//大小小于100时，为不显示虚拟键盘或虚拟键盘隐藏
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) this.activity.topLayout.getLayoutParams();
			int oldHeight = linearParams.height, oldWidth = linearParams.width;
			linearParams.height = (int) MiscUtils.dpToPx(200);
			linearParams.width = this.activity.getScreenWidthPixels();
			// Only a change is applied: setting the same size again would lay the screen out anew
			// and call this listener again, without end.
			if (linearParams.height != oldHeight || linearParams.width != oldWidth) {
				this.activity.topLayout.setLayoutParams(linearParams);
			}
		}
	}
}
