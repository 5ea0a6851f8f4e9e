/*
 * Click handler for the left cell of a two-per-row list: on click it passes the id of the item at
 * index row * 2 to the adapter's listener, if one is set.
 */
package com.jalnotia.adapter.mall;

import android.view.View;

import com.jalnotia.response.mall.MallGoodDetailData;

final class FirstColumnClickListener implements View.OnClickListener {

	final MallQiteAdapter adapter;
	private final int row;

	FirstColumnClickListener(MallQiteAdapter adapter, final int row) {
		this.adapter = adapter;
		this.row = row;
	}

	@Override
	public final void onClick(final View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(((MallGoodDetailData) adapter
					.getItem(this.row * 2)).id);
		}
	}
}
