package com.jalnotia.activity.msg;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.yuntongxun.Conversation;

import java.util.ArrayList;

final class ConversationDeleteListener implements ItemClickListener
{
    	final ConversationLongClickListener listener;
	    private final int position;
	    private final ArrayList conversations;
	    ConversationDeleteListener(ConversationLongClickListener listener,ArrayList conversations, int position){
	    	this.listener = listener;
	    	this.position = position;
	    	this.conversations = conversations;
	    }
			@Override
			public final void onItemClick(int itemType) 
			{
				if(itemType == 1) {
						listener.task.fragment.deleteConversation(((Conversation) conversations.get(position)).getId());
				}
			}
}
