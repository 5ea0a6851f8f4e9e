/*
 * Shows a static information page with a title bar; it handles no clicks and no server responses.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class OfflineMianZeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_mianze);

		setTitleBar(this.getResources().getString(R.string.offline_mianze_title));
	}

	/**
	 * The layout needs no click handling, so this is empty.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}
}
