/*
 * Flips the friend flag of one member row in the group member page's list and redraws the list.
 * The row comes from the position fixed at construction, so the tag passed to onItemClick is not
 * used.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.GroupMemberData;

/**
 * 圈子成员列表的添加好友点击监听
 * 
 */
final class GroupMemberFriendToggleListener implements ItemClickListener
{
	final GroupMemberClickListener page;
	
	private final int position;
	
	GroupMemberFriendToggleListener(GroupMemberClickListener page, int position)
	{
		this.page = page;
		
		this.position = position;
	}

	@Override
	public final void onItemClick(int tag) 
	{
    	// Any positive isMyFriend counts as a friend and is reset to 0; zero or a negative value
    	// becomes 1. Only the local row changes here, and no request is sent.
    	if (((GroupMemberData)page.activity.pageData).list.get(position).isMyFriend > 0) // 好友解除
		{
    		((GroupMemberData)page.activity.pageData).list.get(position).isMyFriend = 0;
		}
    	else                                                               // 添加好友
		{
    		((GroupMemberData)page.activity.pageData).list.get(position).isMyFriend = 1;
		}
    	
    	page.activity.listAdapter.notifyDataSetChanged();
	}

}
