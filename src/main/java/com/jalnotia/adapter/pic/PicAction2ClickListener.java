/*
 * Reports a click to the adapter's listener as action 2, with extra argument 0, for the Integer
 * row position stored in the clicked view's tag.
 */
package com.jalnotia.adapter.pic;

import android.view.View;

final class PicAction2ClickListener implements
    View.OnClickListener
{
	
	final SinglePicAdapter adapter;
	
	PicAction2ClickListener(SinglePicAdapter singlePicAdapter)
	{
		adapter = singlePicAdapter;
	}

	@Override
	public void onClick(View v)
	{
		int position = (Integer) v.getTag();
		adapter.listener.onItemAction(position, 2,0);
	}
}
