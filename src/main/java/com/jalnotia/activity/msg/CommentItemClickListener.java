package com.jalnotia.activity.msg;

import android.os.Bundle;

import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.listener.CommentActionListener;

final class  CommentItemClickListener implements CommentActionListener
{
	 final ShareCommentFragment fragment;
	 
	 CommentItemClickListener(ShareCommentFragment fragment){
		 this.fragment = fragment;
	 }
	@Override
	public final void onAction(int itemType, int position) 
	{
		
		switch (itemType) {
		case 1:
			//快速回复
			fragment.markAsRead(fragment.pageData.getList().get(position));
			fragment.pageData.getList().get(position).isQuickReply = false;
			fragment.listAdapter.notifyDataSetChanged();
			if (fragment.pageData.getList().get(position).normalMsgType == 5) {	 //问答提问
				Bundle myBundle = new Bundle();
				myBundle.putInt("commtid", fragment.pageData.getList().get(position).picId);
				myBundle.putString("from", "messagecenter");
				fragment.qStartActivity(QueryDetailActivity.class, myBundle);
			}else if(fragment.pageData.getList().get(position).normalMsgType == 4){//普通
				Bundle myBundle = new Bundle();
				myBundle.putInt("cmId", fragment.pageData.getList().get(position).comid);
				myBundle.putInt("type", 2);
				myBundle.putString("name", fragment.pageData.getList().get(position).mName);
				fragment.qStartActivity(QuickReplyActivity.class, myBundle);
			}else if(fragment.pageData.getList().get(position).normalMsgType == 7	//回复
					|| fragment.pageData.getList().get(position).normalMsgType == 0){
				Bundle myBundle = new Bundle();
				myBundle.putInt("cmId", fragment.pageData.getList().get(position).comid);
				myBundle.putInt("type", 1);
				myBundle.putString("name", fragment.pageData.getList().get(position).mName);
				fragment.qStartActivityForResult(QuickReplyActivity.class, myBundle,413);
			}
			break;
		case 2:
			//跳转
			fragment.openDetail(fragment.pageData.getList().get(position));
		case 3:
			//取消
			fragment.pageData.getList().get(position).isQuickReply = false;
			fragment.listAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
	}
}
