package com.jalnotia.activity.shop;

import android.content.Intent;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * The title bar's confirm of ChooseAgeActivity: hands back the chosen age as "value" (its name)
 * and "id" (its age code) and closes the page.
 */
final class ChooseAgeTitleListener implements ViewClickListener {

	final ChooseAgeActivity activity;

	ChooseAgeTitleListener(ChooseAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("value", activity.nickname);
		data.putExtra("id", activity.ageCode);
		activity.setResult(ChooseAgeActivity.RESULT_OK, data);
		activity.finish();
	}
}
