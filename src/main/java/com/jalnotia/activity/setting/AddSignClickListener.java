/*
 * Handles the confirm tap on the signature screen, passing the trimmed text back under "sign" with
 * code 100.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class AddSignClickListener implements ViewClickListener {

	AddSignClickListener(AddSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		Bundle b = new Bundle();
		// There is no emptiness check here, so a blank entry is returned as "".
		b.putString("sign", activity.editText.getText().toString().trim());
		activity.qBackForResult(100, b);
	}

	final AddSignActivity activity;
}
