package com.jalnotia.activity.msg;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.session.UserSession;

final class  DialogConfirmListener implements CommentActionListener
{
	 final ShareMyMesActivity activity;
	 
	 DialogConfirmListener(ShareMyMesActivity activity){
		 this.activity = activity;
	 }
	 
	@Override
	public final void onAction(int tag, int itemType) {
		if(tag == 1){
			activity.setAllRead();
		} else if(tag == 2) {
			activity.showDeleteAllDialog();
		}else if(tag == 3){//count
			if(activity.currentTab == 3 && activity.sixinFragment != null && activity.sixinFragment.isAdded()) {
				UserSession.getInstance().setSixinUnread(itemType > 0);
			}else if(activity.currentTab == 1  && activity.zanFragment != null && activity.zanFragment.isAdded()) {
				UserSession.getInstance().setZanUnread(itemType > 0);
			}else if(activity.currentTab == 2 && activity.commentFragment != null && activity.commentFragment.isAdded()) {
				UserSession.getInstance().setCommentUnread(itemType > 0);
			}else if(activity.currentTab == 0 && activity.systemFragment != null && activity.systemFragment.isAdded()) {
				UserSession.getInstance().setSystemUnread(itemType > 0);
			}
	        
		}
	}
}
