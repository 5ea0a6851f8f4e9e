package com.jalnotia.view.share;

import android.app.Activity;
import android.view.View;

import com.jalnotia.utils.business.NavigationHelper;

/** A tapped user of the city's header opens that user's timeline (the user's id is its tag). */
final class CityUserClickListener implements View.OnClickListener {
	final ShareCityTop cityTop;

	CityUserClickListener(ShareCityTop cityTop) {
		this.cityTop = cityTop;
	}

	@Override
	public final void onClick(View v) {
		NavigationHelper.openUserTimeline((Integer) v.getTag(), (Activity) cityTop.context);
	}
}
