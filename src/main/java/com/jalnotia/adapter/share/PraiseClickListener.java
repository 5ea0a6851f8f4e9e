/*
 * Passes a tap on a praise row's friend button to the PraiseAdapter's ItemClickListener with the
 * row position. Nothing happens while that listener is null.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class PraiseClickListener implements View.OnClickListener {

	final PraiseAdapter adapter;
	private final int position;

	PraiseClickListener(PraiseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (this.adapter.listener != null) {
			this.adapter.listener.onItemClick(this.position);
		}
	}
}
