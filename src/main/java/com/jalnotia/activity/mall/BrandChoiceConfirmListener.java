/*
 * On a confirm click, joins the chosen brands into comma-separated id and name strings, stores
 * them on MallBrandChoiceActivity and returns both in a bundle through qBackForResult with code
 * 3544.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class BrandChoiceConfirmListener implements ViewClickListener {

	final MallBrandChoiceActivity activity;
	
	BrandChoiceConfirmListener(MallBrandChoiceActivity act) {
		activity = act;
	}
	
	@Override
	public final void onViewClick(View view) {
		activity.brandShow = "";
		activity.brandId = "";
		// The two lists are parallel, so ids 3 and 7 give brandId 3,7 and the names join the same
		// way; an empty selection leaves both strings empty.
		for (int i = 0; i < activity.selectedIds.size(); i++) {
			if (i == 0) {
				activity.brandId = activity.selectedIds.get(i);
				activity.brandShow = activity.selectedShows.get(i);
			} else {
				activity.brandId += "," + activity.selectedIds.get(i);
				activity.brandShow += "," + activity.selectedShows.get(i);
			}
		}
		Bundle b = new Bundle();
		b.putString("brandShow", activity.brandShow);
		b.putString("brandId", activity.brandId);
		activity.qBackForResult(3544, b);
	}

}
