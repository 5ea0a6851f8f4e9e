/*
 * Forwards a tap on a brand name to the brand adapter's item listener with the row position bound
 * at creation; ignored while no listener is set.
 */
package com.jalnotia.adapter.mall;

import android.view.View;

final class BrandItemClickListener implements View.OnClickListener {
	final MallBrandAdapter adapter;
	private final int position;
	BrandItemClickListener(MallBrandAdapter adapter,int position) {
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
