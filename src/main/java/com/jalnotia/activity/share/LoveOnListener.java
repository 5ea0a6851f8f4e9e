package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseShareThirdActivity;

/** A praise the user already gave on the older picture detail: only says so. */
class LoveOnListener implements View.OnClickListener {
	final BaseShareThirdActivity activity;

	LoveOnListener(BaseShareThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showToast(activity.getString(R.string.share_aready_praise));
	}
}
