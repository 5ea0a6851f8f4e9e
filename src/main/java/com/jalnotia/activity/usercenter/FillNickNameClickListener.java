/*
 * On the confirm click, hides the keyboard and checks the trimmed nickname in the activity's edit
 * box. Empty input shows a notice dialog, a value equal to the session's current nickname just
 * closes the screen, and anything else goes to FillNickNameActivity.updateNickName.
 */
package com.jalnotia.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.session.UserSession;

/**
 * 完善您的昵称点击确定执行的方法
 * @see FillNickNameActivity
 * @category 用户应用—我的中心
 */
final class FillNickNameClickListener implements ViewClickListener {

	final FillNickNameActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	FillNickNameClickListener(final FillNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.hideKeyboard();
		if (TextUtils.isEmpty(this.activity.nickNameEdit.getText().toString().trim())) {
			CommonUtils.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.fillnick_title4), this.activity.getResources()
					.getString(R.string.register_notice), null);
		} else {
			// Both sides are compared after trimming, so " Tom " matches a stored "Tom" and no
			// update is sent for spaces-only edits.
			if (UserSession.getInstance().getNickName().equals(this.activity.nickNameEdit.getText().toString().trim())) {
				this.activity.finish();
			} else {
				FillNickNameActivity.updateNickName(this.activity, this.activity.nickNameEdit.getText().toString().trim());
			}
		}
	}
}
