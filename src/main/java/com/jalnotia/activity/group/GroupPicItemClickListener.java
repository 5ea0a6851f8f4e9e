/*
 * Opens the post detail screen for a tapped group picture, passing that entry's itemid and ptype
 * from the activity's GroupPicData list in the bundle.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.GroupPicData;

/**
 * 圈子图片点击，打开帖子详情
 * 
 */
final class GroupPicItemClickListener implements ItemClickListener 
{
	final GroupPicActivity activity;
	
	GroupPicItemClickListener(GroupPicActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int tag) 
	{
		Bundle bundle = new Bundle();
		// The tag is used directly as the list index, so it must fall within the list's range.
		bundle.putInt("itemid", ((GroupPicData) activity.pageData).list.get(tag).itemid);
		bundle.putInt("ptype", ((GroupPicData) activity.pageData).list.get(tag).ptype);
       activity.qStartActivity(TieziDetailActivity.class, bundle);
	}

}
