package com.jalnotia.activity.msg;

import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.R;

import java.util.ArrayList;

final class  ConversationLongClickListener implements AdapterView.OnItemLongClickListener
{
	     private final ArrayList conversations;
	     final ShareSiXinFragment.LoadConversationsTask task;
		ConversationLongClickListener(ShareSiXinFragment.LoadConversationsTask task,ArrayList conversations){
	    	this.task = task;
	    	this.conversations = conversations;
	    }	
		@Override
	    public final boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
	    	 final int itemPosition = position;
	         task.fragment.showAlertDialog(task.fragment.getString(R.string.msg_del), task.fragment.getString(R.string.cancleBtn), task.fragment.getString(R.string.sureBtn), 
	        		 new ConversationDeleteListener(this,conversations,itemPosition));
	         return false;
	    }
}
