package com.jalnotia.adapter.lingyang;

import android.view.View;

/**
 * Handles only the left cell. position is the row index, so the item index is position*2.
 */
final class ZhuanQuLeftClickListener implements View.OnClickListener {

	final ZhuanQuAdapter adapter;

	private final int position;

	ZhuanQuLeftClickListener(ZhuanQuAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(adapter.items2.get(position * 2).id);
		}
	}
}
