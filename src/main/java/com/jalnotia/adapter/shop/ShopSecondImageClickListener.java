/*
 * When the slot-two image is tapped, reports the id of items[position * 3 + 1], the second item of
 * the stored row, to the grid adapter's itemListener. A null listener ignores the tap.
 */
package com.jalnotia.adapter.shop;

import android.view.View;

final class ShopSecondImageClickListener implements View.OnClickListener
{
	final ShopGridAdapter adapter;
	private final int position ;
	
	ShopSecondImageClickListener(ShopGridAdapter singlePicAdapter, int i)
	{
		adapter = singlePicAdapter;
		position = i;
	}
	
	@Override
	public void onClick(View v)
	{
		if (null != adapter.itemListener)
		{
			adapter.itemListener.onItemClick(adapter.items.get(position * 3 + 1).id);
		}
	}
}
