package com.jalnotia.activity.usercenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalnotia.R;
import com.jalnotia.controls.FindPwdByEmail;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamFindPwd;
import com.jalnotia.utils.net.ServiceMap;

/**
 * Sends the e-mail typed in the find-password dialog; an empty address is refused with the
 * app's notice. The answer arrives in UserCenterLogin under FINDPWD.
 */
final class FindPwdDialogListener implements DialogInterface.OnClickListener {

	final UserCenterLogin activity;
	private final FindPwdByEmail view;

	FindPwdDialogListener(final UserCenterLogin activity, final FindPwdByEmail view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String mail = view.getEmail();
		if (TextUtils.isEmpty(mail)) {
			activity.showMessage(activity.getString(R.string.uc_register_email_error));
			return;
		}
		ParamFindPwd param = new ParamFindPwd();
		param.mail = mail;
		new NetworkRequest(ServiceMap.FINDPWD, param).execute(activity.networkHandler);
		dialog.dismiss();
	}
}
