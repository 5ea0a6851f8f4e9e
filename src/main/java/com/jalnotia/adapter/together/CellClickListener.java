/*
 * Hands a tap on a topic cell back to its TogetherAdapter with the position fixed when the cell
 * was bound.
 */
package com.jalnotia.adapter.together;

import android.view.View;

/**
 * A tap on a topic cell.
 */
final class CellClickListener implements View.OnClickListener {
	final TogetherAdapter adapter;
	private final int position;

	CellClickListener(TogetherAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.onCellClick(position);
	}
}
