package com.jalnotia.citys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A city chosen: its id ("areaId") and name ("title") go back to the screen that asked.
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityChoiceActivity activity;

	CityItemClickListener(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityEntry entry = (CityEntry) parent.getAdapter().getItem(position);
		if (entry == null || entry.isProvince) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("areaId", entry.areaId);
		data.putExtra("title", entry.title);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
