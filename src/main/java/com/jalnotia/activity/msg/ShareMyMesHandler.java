package com.jalnotia.activity.msg;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnotia.yuntongxun.ChatManager;

final class  ShareMyMesHandler extends Handler
{
	 final ShareMyMesActivity activity;
	 ShareMyMesHandler(ShareMyMesActivity activity){
		 this.activity = activity;
	 }
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		int totalUnreadCount = msg.what;
		try {
			if(ChatManager.getInstance() != null) {
				activity.sixinUnreadCount = ChatManager.getInstance().getUnreadCount();
				activity.totalUnreadCount = totalUnreadCount + activity.sixinUnreadCount;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(activity.sixinUnreadCount > 0){
			activity.sixinUnreadView.setVisibility(View.VISIBLE);
			if(activity.sixinUnreadCount > 99) {
				activity.sixinUnreadView.setText("99+");
			} else {
				activity.sixinUnreadView.setText(activity.sixinUnreadCount + "");
			}
		}else
			activity.sixinUnreadView.setVisibility(View.GONE);
		activity.updateSetReadVisibility();
	}
}
