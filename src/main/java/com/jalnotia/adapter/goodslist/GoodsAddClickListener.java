/*
 * Keeps a row's position and passes it to GridAdapter.onAdd on a tap; onAdd forwards it to the
 * cart action listener, if one is set.
 */
package com.jalnotia.adapter.goodslist;

import android.view.View;

/**
 * The add-to-cart button of a goods row.
 */
final class GoodsAddClickListener implements View.OnClickListener {
	final GridAdapter adapter;
	private final int position;

	GoodsAddClickListener(GridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.onAdd(position);
	}
}
