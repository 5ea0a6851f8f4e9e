/*
 * Forwards a tap on a city row to the adapter's item listener with the row position captured at
 * bind time; nothing happens while no listener is set.
 */
package com.jalnotia.adapter.city;

import android.view.View;

final class CityItemClickListener implements View.OnClickListener {
	final CityListAdapter adapter;
	private final int position;
	CityItemClickListener(CityListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener !=null){
			adapter.listener.onItemClick(position);
		}
	}
}
