/*
 * Handles taps on a row's praise stickers. The StickerTag gives the row index and the sticker
 * kind. A kind not yet flagged in that row's picLog is reported to the listener as action 1, with
 * the kind as the extra argument.
 */
package com.jalnotia.adapter.pic;

import android.view.View;
import android.widget.Toast;

import com.jalnotia.response.main.StickerTag;

/**
 * 
 * 贴纸标签tag点击点赞
 */
final class StickerTagClickListener implements View.OnClickListener
{
	final SinglePicAdapter adapter;
	
	StickerTagClickListener(SinglePicAdapter singlePicAdapter)
	{
		adapter = singlePicAdapter;
	}
	
	@Override
	public void onClick(View v)
	{
		StickerTag tag = (StickerTag) v.getTag();
		int position = tag.index;
		int type = tag.tiezhiIndex;
		// Kinds map to picLog flags as 0 dashing, 1 meng and 2 love, and any other kind does
		// nothing. A set flag shows a toast instead of reporting, and a null listener does
		// nothing.
		if (1 == type)
		{
			if (adapter.items.get(position).picLog.meng)
			{
				Toast.makeText(adapter.activity, "夸过我啦", Toast.LENGTH_SHORT).show();
			} else if (null != adapter.listener)
			{
				adapter.listener.onItemAction(position, 1, 1);
			}
		}
		if (0 == type)
		{
			if (adapter.items.get(position).picLog.dashing)
			{
				Toast.makeText(adapter.activity, "夸过我啦", Toast.LENGTH_SHORT).show();
			} else if (null != adapter.listener)
			{
				adapter.listener.onItemAction(position, 1, 0);
			}
		}
		if (2 == type)// love
		{
			if (adapter.items.get(position).picLog.love)
			{
				Toast.makeText(adapter.activity, "夸过我啦", Toast.LENGTH_SHORT).show();
			} else if (null != adapter.listener)
			{
				adapter.listener.onItemAction(position, 1, 2);
			}
		}
		 
	}
	
	 
}
