/*
 * Handles a click on a ZhuanQuAdapter row's right cell by reporting the id of item 2·position+1 to
 * the adapter's listener, if one is set.
 */
package com.jalnotia.adapter.lingyang;

import android.view.View;

final class ZhuanQuClickListener implements View.OnClickListener {

	final ZhuanQuAdapter adapter;
	
	private final int position;
	
	ZhuanQuClickListener(ZhuanQuAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(adapter.items2.get(position * 2 + 1).id);
		}
	}
}
