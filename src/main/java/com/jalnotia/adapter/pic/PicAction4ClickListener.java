/*
 * Reports a click to the adapter's listener as action 4, with extra argument 0, for the Integer
 * row position stored in the clicked view's tag.
 */
package com.jalnotia.adapter.pic;

import android.view.View;

final class PicAction4ClickListener implements
    View.OnClickListener
{
	
	final SinglePicAdapter adapter;
	
	PicAction4ClickListener(SinglePicAdapter singlePicAdapter)
	{
		adapter = singlePicAdapter;
	}

	@Override
	public void onClick(View v)
	{
		int position = (Integer) v.getTag();
		adapter.listener.onItemAction(position, 4,0);
	}
}
