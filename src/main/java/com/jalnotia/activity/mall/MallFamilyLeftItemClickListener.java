/*
 * Marks the tapped row as the only chosen entry in fragment.searchCate's list, reports the
 * position to the fragment's cateSelectListener, then redraws the list so the new choice shows.
 */
package com.jalnotia.activity.mall;

import android.view.View;
import android.widget.AdapterView;

final class MallFamilyLeftItemClickListener implements AdapterView.OnItemClickListener {
	final MallFamilyLeftFragment fragment;
	MallFamilyLeftItemClickListener(MallFamilyLeftFragment fragment){this.fragment = fragment;}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// only the clicked category stays chosen
		for (int i = 0; i < fragment.searchCate.data.list.size(); i++) {
			if (position == i) {
				fragment.searchCate.data.list.get(i).isChoice = true;
			} else {
				fragment.searchCate.data.list.get(i).isChoice = false;
			}

		}
		// The listener is optional; without one the list still redraws.
		if (fragment.cateSelectListener != null) {
			fragment.cateSelectListener.onCateSelected(position);
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
