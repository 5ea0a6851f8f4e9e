package com.jalnotia.activity.shop;

import android.content.Intent;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * The title bar's confirm of ProvinceChoiceActivity: hands back the chosen place as
 * "address2" (province, city and district names) with the ids "provid", "cityid" and "areaid"
 * (the district), and closes the page.
 */
final class ProvinceChoiceTitleListener implements ViewClickListener {

	final ProvinceChoiceActivity activity;

	ProvinceChoiceTitleListener(ProvinceChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		StringBuilder address = new StringBuilder();
		for (String part : new String[] {activity.provinceTitle, activity.cityTitle, activity.districtTitle}) {
			if (part != null && part.length() > 0) {
				address.append(address.length() > 0 ? " " : "").append(part);
			}
		}
		Intent data = new Intent();
		data.putExtra("address2", address.toString());
		data.putExtra("provid", activity.provinceId);
		data.putExtra("cityid", activity.cityId);
		data.putExtra("areaid", activity.districtId);
		activity.setResult(ProvinceChoiceActivity.RESULT_OK, data);
		activity.finish();
	}
}
