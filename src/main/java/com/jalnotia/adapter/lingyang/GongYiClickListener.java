/*
 * Forwards a click on a GongYiAdapter row's head image to the adapter's current listener with the
 * captured item's id, doing nothing when none is set.
 */
package com.jalnotia.adapter.lingyang;

import android.view.View;

import com.jalnotia.response.lingyang.GongYiListItem;

final class GongYiClickListener implements View.OnClickListener {

	private final GongYiListItem item;
	
	final GongYiAdapter adapter;
	
	GongYiClickListener(GongYiAdapter adapter, GongYiListItem item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			adapter.listener.onItemClick(item.id);
		}
	}

}
