/*
 * Closes the sort popup, then maps the tapped item's id to a sort order: tv_sort_rec gives 0,
 * tv_sort_all 1, tv_sort_louzhu 2 and tv_sort_new 3. Any other id only closes the popup.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.R;

final class SortMenuClickListener implements View.OnClickListener {
	final TieziDetailActivity activity;

	SortMenuClickListener(TieziDetailActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		activity.sortPopup.dismiss();
		switch (view.getId()) {
			case R.id.tv_sort_rec:
				activity.setSortOrder(0);
				break;
			case R.id.tv_sort_louzhu:
				activity.setSortOrder(2);
				break;
			case R.id.tv_sort_new:
				activity.setSortOrder(3);
				break;
			case R.id.tv_sort_all:
				activity.setSortOrder(1);
				break;
			default:
				break;
		}
	}
}
