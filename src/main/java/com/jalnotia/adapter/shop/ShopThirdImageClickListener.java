/*
 * When the slot-three image is tapped, reports the id of items[position * 3 + 2], the third item
 * of the stored row, to the grid adapter's itemListener. A null listener ignores the tap.
 */
package com.jalnotia.adapter.shop;

import android.view.View;

final class ShopThirdImageClickListener implements View.OnClickListener
{
	final ShopGridAdapter adapter;
	private final int position ;
	
	ShopThirdImageClickListener(ShopGridAdapter singlePicAdapter, int i)
	{
		adapter = singlePicAdapter;
		position = i;
	}
	
	@Override
	public void onClick(View v)
	{
		if (null != adapter.itemListener)
		{
			adapter.itemListener.onItemClick(adapter.items.get(position * 3 + 2).id);
		}
	}
}
