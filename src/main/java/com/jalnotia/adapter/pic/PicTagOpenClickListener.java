/*
 * Opens the tag picture list for one label on a row. The view's StickerTag supplies the row index,
 * and its tiezhiIndex picks the entry in obj.labels; that entry's type, tag id and title go into
 * the bundle.
 */
package com.jalnotia.adapter.pic;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.photohandler.TagPicListActivity;
import com.jalnotia.response.main.StickerTag;

/**
 * 打开标签图片列表页面
 *
 */
final class PicTagOpenClickListener implements
    View.OnClickListener

{
	
	
	final SinglePicAdapter adapter;
	
	PicTagOpenClickListener(SinglePicAdapter singlePicAdapter)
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
		
		bundle.putInt("tagType", adapter.items.get(position).obj.labels.get(type).type);// 标签类型
		bundle.putInt("tagId", adapter.items.get(position).obj.labels.get(type).tagid);// 标签ID
		bundle.putString("tag", adapter.items.get(position).obj.labels.get(type).title);// 标签

		// Launches through the adapter's startActivity helper with the bundle built above.
		adapter.startActivity(TagPicListActivity.class, bundle);
	}
}
