package com.jalnotia.activity.msg;

import com.jalnotia.callback.ItemClickListener;

final class  DeleteAllDialogListener implements ItemClickListener
{
	 final ShareMyMesActivity activity;
	 
	 DeleteAllDialogListener(ShareMyMesActivity activity){
		 this.activity = activity;
	 }
	 
	@Override
	public final void onItemClick(int itemType) 
{	if(itemType == 1){
		if(activity.currentTab == 3&& activity.sixinFragment != null && activity.sixinFragment.isAdded()){
			activity.sixinFragment.clearUnread();
		}else if(activity.currentTab == 1 && activity.zanFragment != null && activity.zanFragment.isAdded()) {
			activity.zanFragment.deleteZanMessages();
		}else if(activity.currentTab == 2 && activity.commentFragment != null && activity.commentFragment.isAdded()) {
			activity.commentFragment.deleteAll();
		}else if(activity.currentTab == 0 && activity.systemFragment != null && activity.systemFragment.isAdded()) {
			activity.systemFragment.deleteMessageType();
		}
	}
}

}
