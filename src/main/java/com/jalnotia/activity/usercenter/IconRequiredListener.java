/*
 * The prompt's button triggers a click on the activity's headIcon, so the head icon's own click
 * handling runs as if it had been tapped.
 */
package com.jalnotia.activity.usercenter;

import com.jalnotia.view.CodeInputDialog;

/**
 * 还没选头像时提示框的按钮：点头像，打开头像选择
 */
final class IconRequiredListener implements CodeInputDialog.CodeDialogCallback {
	final ChooseHeadiconName activity;

	IconRequiredListener(ChooseHeadiconName activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.headIcon.performClick();
	}
}
