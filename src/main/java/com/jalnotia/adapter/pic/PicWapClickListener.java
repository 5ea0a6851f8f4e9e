/*
 * Opens the row's event link through the adapter's openUrl, by prefixing the site base to
 * obj.event.wapurl.
 */
package com.jalnotia.adapter.pic;

import android.view.View;

/**
 * wap链接点击效果
 *
 */
final class PicWapClickListener implements
    View.OnClickListener

{
	
	final SinglePicAdapter adapter;
	
	PicWapClickListener(SinglePicAdapter singlePicAdapter)
	{
		adapter = singlePicAdapter;
	}

	@Override
	public void onClick(View v)
	{
		int position = (Integer) v.getTag();
		// An empty wapurl means there is no link, so the click does nothing.
		if(!"".equals(adapter.items.get(position).obj.event.wapurl)){
			adapter.openUrl("http://media.example/"+adapter.items.get(position).obj.event.wapurl);
		}
	}

}
