/*
 * Forwards a banner tap to the adapter's listener, if one is set, after turning the gallery
 * position into a banner index by modulo.
 */
package com.jalnotia.adapter.home;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
	final BannerAdapter adapter;
	private final int position;

	BannerClickListener(BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position % adapter.banners.size());
		}
	}
}
