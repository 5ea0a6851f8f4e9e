package com.jalnotia.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.utils.DialogUtils;

/**
 * The title bar's done button of FillNickName: an empty name is refused with the app's notice,
 * otherwise the name is sent.
 */
final class ActionListener implements ViewClickListener {

	final FillNickName activity;

	ActionListener(final FillNickName activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View view) {
		String name = activity.nicknameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			DialogUtils.showDialog(activity, activity.getString(R.string.fillnick_title4),
					activity.getString(R.string.chooseiconname_title5), null);
			return;
		}
		activity.updateNickname(name);
	}
}
