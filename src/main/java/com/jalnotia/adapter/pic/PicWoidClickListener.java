/*
 * Opens the user timeline for the clicked row's woid through NavigationHelper. The row position
 * comes from the view's Integer tag.
 */
package com.jalnotia.adapter.pic;

import android.view.View;

import com.jalnotia.utils.business.NavigationHelper;

/**
 * 打开woid效果
 *
 */
final class PicWoidClickListener implements
    View.OnClickListener

{
	
	
	final SinglePicAdapter adapter;
	
	PicWoidClickListener(SinglePicAdapter singlePicAdapter)
	{
		adapter = singlePicAdapter;
	}

	@Override
	public void onClick(View v)
	{
     
		int position = (Integer) v.getTag();
		 
		NavigationHelper.openUserTimeline(adapter.items.get(position).obj.woid, adapter.activity);
		
	}
}
