/*
 * Opens a screen for the clicked row, whose index comes from the view's Integer tag. Video items
 * go to a web video page keyed by the item id. Every other item goes to the picture detail screen,
 * keyed by picId.
 */
package com.jalnotia.adapter.pic;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.browser.VideoWebActivity;

/**
 * 打开图片详情或视频页面
 *
 */
final class PicOpenClickListener implements
    View.OnClickListener

{
	
	
	final SinglePicAdapter adapter;
	
	PicOpenClickListener(SinglePicAdapter singlePicAdapter)
	{
		adapter = singlePicAdapter;
	}

	@Override
	public void onClick(View v)
	{
     
		int position = (Integer) v.getTag();
		// The web page is used only when itemtype is exactly "video" and itemurl lacks the checked
		// marker. A video whose itemurl contains the marker falls through to the picture detail
		// screen.
		if ("video".equals(adapter.items.get(position).obj.itemtype)&&!adapter.items.get(position).obj.itemurl.contains("iqiyi:"))
		{
			Bundle bundle=new Bundle();
			bundle.putString("url", "http://media.example/video/show3.html?pid="+adapter.items.get(position).obj.id);
			adapter.startActivity(VideoWebActivity.class, bundle);
		}else
		{
			Bundle bundle_pet_detail = new Bundle();
			bundle_pet_detail.putInt("picId", adapter.items.get(position).obj.id);
			adapter.startActivity(SharePetDetailActivity.class, bundle_pet_detail);
		}
		
	}
}
