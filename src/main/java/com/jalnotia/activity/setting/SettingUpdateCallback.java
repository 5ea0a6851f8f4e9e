/*
 * Answers the new-version dialog on the signed-in settings screen by starting UpdateActivity with
 * the upgrade fields from the login reply.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.MobileLoginData;

final class SettingUpdateCallback implements ItemClickListener{
	
	SettingUpdateCallback(SettingMainActivity activity, MobileLoginData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void onItemClick(int index) {
		// Only index 1 acts. The bundle keys are the ones UpdateActivity.onCreate reads, so
		// renaming either side breaks the hand-off.
		if(index == 1){//确定更新
			Bundle bundle = new Bundle();
			bundle.putBoolean("forceUpg", data.data.forceUpg);
			bundle.putString("upgNote",data.data.upgNote);
			bundle.putString("upgAddress",data.data.upgAddress);
			bundle.putString("title", data.data.title);
			activity.qStartActivity(UpdateActivity.class, bundle);
		}
	}

	final SettingMainActivity activity;

	private final MobileLoginData data;

}
