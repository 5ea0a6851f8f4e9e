/*
 * Routes a choice from the chat screen's menu by index: 0 toggles shielding, 1 opens a confirm
 * dialog whose answer goes to DeleteConfirmListener, and 2 opens PetHisListActivity with the chat
 * partner's itWoId; any other index does nothing.
 */
package com.jalnotia.activity.msg;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.callback.ItemClickListener;

class ChatMenuItemListener implements ItemClickListener {

	final ChatActivity activity;

	ChatMenuItemListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {

		switch (which) {
		case 0:
			ChatActivity.toggleShield(activity);
			break;
		case 1:
			String notice = activity.getString(R.string.share_sixin_shanchu_notice);
			String cancelText = activity.getString(R.string.cancleBtn);
			String sureText = activity.getString(R.string.sureBtn);
			// The confirm listener gets this object rather than the activity and reaches the
			// activity's handler through it when the dialog answers.
			DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
			activity.showAlertDialog(notice, cancelText, sureText, confirmListener);
			break;
		case 2:
			Bundle bundle = new Bundle();
			bundle.putInt("itWoid", activity.itWoId);
			activity.qStartActivity(PetHisListActivity.class, bundle);
			break;
		}
	}
}
