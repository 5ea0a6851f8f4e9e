/*
 * Opens the sticker gathering screen for one sticker on a row. The view's StickerTag gives the row
 * index, and its tiezhiIndex picks the entry in that row's obj.stickers list whose id is passed as
 * stickerId.
 */
package com.jalnotia.adapter.pic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.photohandler.StickersGetTogetherActivity;
import com.jalnotia.response.main.StickerTag;

/**
 * 打开贴纸墙组页面
 *
 */
final class PicStickerOpenClickListener implements
    View.OnClickListener

{
	
	
	final SinglePicAdapter adapter;
	
	PicStickerOpenClickListener(SinglePicAdapter singlePicAdapter)
	{
		adapter = singlePicAdapter;
	}

	@Override
	public void onClick(View v)
	{
		StickerTag tag = (StickerTag) v.getTag();
		int position = tag.index;
		
		int type = tag.tiezhiIndex;
		Bundle bundle = new Bundle();
		bundle.putInt("stickerId", adapter.items.get(position).obj.stickers.get(type).id);
		Intent intent = new Intent(adapter.activity , StickersGetTogetherActivity.class);
		intent.putExtras(bundle);
		// If the target screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
		// activities above it instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.activity.startActivity(intent);
	}
}
