/*
 * Handles the confirm tap on the name-entry screen: a non-blank entry goes back trimmed, while a
 * blank one keeps the screen open and shows a notice.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

final class AddNameClickListener implements ViewClickListener {

	AddNameClickListener(AddNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		// Text made only of spaces trims to "" and takes the toast branch; for " abc " the bundle
		// gets "abc" with code 101.
		if(!"".equals(activity.editText.getText().toString().trim())){
			Bundle bundle = new Bundle();
			bundle.putString("name", activity.editText.getText().toString().trim());
			activity.qBackForResult(101, bundle);
		} else{
			activity.showToast(activity.getString(R.string.no_name_notice));
		}
	}

	final AddNameActivity activity;
}
