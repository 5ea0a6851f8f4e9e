package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.shop.GongLueActivity;
import com.jalnotia.listener.ViewClickListener;

/**
 * Help button in the title bar of MyCoinActivity: opens GongLueActivity with dtype 1, as the other coin
 * and growth help buttons do.
 */
class HelpClickListener implements ViewClickListener {

	final BaseActivity activity;

	HelpClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("dtype", 1);
		activity.qStartActivity(GongLueActivity.class, b);
	}
}
