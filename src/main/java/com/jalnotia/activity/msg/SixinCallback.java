package com.jalnotia.activity.msg;

import android.view.View;

final class  SixinCallback implements ShareSiXinFragment.ConversationListener
{
	 final ShareMyMesActivity activity;
	 SixinCallback(ShareMyMesActivity activity){
		 this.activity = activity;
	 }
	 @Override
	public final void onConversationClick(int readNum) 
	{
		if(activity.sixinUnreadCount - readNum > 0 ) {
			activity.setReadLayout.setVisibility(View.VISIBLE);
			activity.sixinUnreadView.setText((activity.sixinUnreadCount - readNum) + "");
			activity.totalUnreadCount -= readNum;
		} else {
			activity.setReadLayout.setVisibility(View.GONE);
			activity.sixinUnreadView.setVisibility(View.GONE);
		}
	
	}
}
