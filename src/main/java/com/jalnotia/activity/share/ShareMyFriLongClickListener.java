/*
 * On a long press at API level 11 or higher, copies the invite code text to the clipboard and
 * shows a success toast; returning false leaves the event unconsumed.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.common.SdkVersion;

final class ShareMyFriLongClickListener implements View.OnLongClickListener {
	final ShareMyFriActivity activity;

	ShareMyFriLongClickListener(ShareMyFriActivity a) {
		activity = a;
	}

	@Override
	public boolean onLongClick(View v) {
		if (SdkVersion.getSdkInt() >= 11) {
			ShareMyFriActivity.copyToClipboard(activity, activity.inviteCodeText
					.getText().toString());
			activity.showToast(activity.getString(R.string.copy_suc));
		}
		return false;
	}
}
