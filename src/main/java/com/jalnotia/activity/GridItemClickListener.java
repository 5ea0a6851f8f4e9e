package com.jalnotia.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a cell of a staggered grid page, handed on with its position.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final BasePageNoRefreshFragmentForStaggeredGridView<?> fragment;

	GridItemClickListener(BasePageNoRefreshFragmentForStaggeredGridView<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onItemClick(position);
	}
}
