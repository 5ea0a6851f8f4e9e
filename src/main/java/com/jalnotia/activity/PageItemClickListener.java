/*
 * Item click callback for a paged activity's list that passes the clicked row position straight to
 * the activity's loadPage.
 */
package com.jalnotia.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击某个列表项回调
 * 
 */
final class PageItemClickListener implements AdapterView.OnItemClickListener {
	final BasePageActivity activity;

	PageItemClickListener(BasePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		activity.loadPage(position);
	}
}
