package com.jalnotia.activity.msg;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class  TitleBarBackListener implements ViewClickListener
{
	 final ShareMyMesActivity activity;
	 TitleBarBackListener(ShareMyMesActivity activity){
		 this.activity = activity;
	 }
	@Override
	public final void onViewClick(View v) {
		activity.showPushSettingDialog();
	}
}
