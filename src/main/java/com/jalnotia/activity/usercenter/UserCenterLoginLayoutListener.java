package com.jalnotia.activity.usercenter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.common.MiscUtils;

/**
 * 我的中心窗口和键盘跟随移动
 * @see UserCenterLoginActivity
 * @see ViewTreeObserver.OnGlobalLayoutListener
 * @category 用户应用—我的中心
 */
final class UserCenterLoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final UserCenterLoginActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	UserCenterLoginLayoutListener(final UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		//比较Activity根布局与当前布局的大小
		int heightDiff = this.activity.rootLayout.getRootView().getHeight() - this.activity.rootLayout.getHeight()
				- CommonUtils.getStatusBarHeight(this.activity);
		// The difference is in pixels: root view height minus root layout height minus status bar.
		// For example, 1920 − 1100 − 60 = 760, which is above 100, so the keyboard is taken as
		// open.
		if (heightDiff > 100) {
			//大小超过100时，一般为显示虚拟键盘事件
			this.activity.registerButton.setVisibility(View.INVISIBLE);
			this.activity.findPasswordButton.setVisibility(View.INVISIBLE);
			this.activity.lineView.setVisibility(View.INVISIBLE);
			// While the keyboard is up, the register, find-password and line views become
			// INVISIBLE and keep their space, and the top area drops from 200dp to 132dp. Both
			// branches reset its width to the screen width.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) this.activity.topLayout.getLayoutParams();
			int oldHeight = linearParams.height, oldWidth = linearParams.width;
			linearParams.height = (int) MiscUtils.dpToPx(132);
			linearParams.width = this.activity.getScreenWidthPixels();
			// Only a change is applied: setting the same size again would lay the screen out anew
			// and call this listener again, without end.
			if (linearParams.height != oldHeight || linearParams.width != oldWidth) {
				this.activity.topLayout.setLayoutParams(linearParams);
			}
		} else {
			//大小小于100时，为不显示虚拟键盘或虚拟键盘隐藏
			this.activity.registerButton.setVisibility(View.VISIBLE);
			this.activity.findPasswordButton.setVisibility(View.VISIBLE);
			this.activity.lineView.setVisibility(View.VISIBLE);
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
