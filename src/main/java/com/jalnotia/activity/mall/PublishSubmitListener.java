package com.jalnotia.activity.mall;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class PublishSubmitListener implements ViewClickListener {

	final MallPublishActivity activity;
	
	PublishSubmitListener(MallPublishActivity act) {
		activity = act;
	}
	
	@Override
	public final void onViewClick(View v) {
		// The click only delegates; all the work happens in submit.
		MallPublishActivity.submit(activity);
	}

}
