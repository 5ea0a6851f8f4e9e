/*
 * Handles a click by opening GongLueActivity from the AwardActivity it was built with, passing a
 * Bundle whose "dtype" entry is 1.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.shop.GongLueActivity;
import com.jalnotia.listener.ViewClickListener;

final class AwardGongLueClickListener implements ViewClickListener {

	final AwardActivity activity;

	/**
	 * 构造
	 * 
	 */
	AwardGongLueClickListener(AwardActivity awardActivity) {
		activity = awardActivity;
	}

	@Override
	public final void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("dtype", 1);
		activity.qStartActivity(GongLueActivity.class, b);

	}

}
