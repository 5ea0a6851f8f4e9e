/*
 * Records the tapped city row as the current choice in the activity's cityId and cityName, fields
 * that the confirm click reads later.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.view.sortlist.SortModel;

final class CitySortItemClickListener implements AdapterView.OnItemClickListener {
	final CitySortListActivity activity;

	CitySortItemClickListener(final CitySortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's sort index serves as the city id, so a city whose index is 0 is treated by
		// CitySortClickListener as no choice.
		activity.cityId = ((SortModel)activity.cityAdapter.getItem(position)).getSortIndex();
		activity.cityName = ((SortModel)activity.cityAdapter.getItem(position)).getName();
		// The adapter is told the selected row before the redraw so the highlight moves to it.
		activity.cityAdapter.setSelectedPosition(position);
		activity.cityAdapter.notifyDataSetChanged();
		activity.showToast("您选择的城市为: " + activity.cityName);
	}
}
