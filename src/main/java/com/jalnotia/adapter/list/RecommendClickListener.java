/*
 * Passes a row click to the adapter's ItemClickListener with the position captured at bind time,
 * and does nothing while that listener is null.
 */
package com.jalnotia.adapter.list;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener {

	private final int position;

	final RecommendAdapter adapter;

	RecommendClickListener(RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.clickListener != null) {
			adapter.clickListener.onItemClick(position);
		}
	}

}
