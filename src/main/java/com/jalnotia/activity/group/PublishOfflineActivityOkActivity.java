/*
 * Shows a confirmation screen whose back view closes it.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class PublishOfflineActivityOkActivity extends BaseActivity {
	private View backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_offlineok);

        setTitleBar(getString(R.string.activity_publishok_title));
		
        backButton = findViewById(R.id.tv_back_first);
        backButton.setOnClickListener(this);

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data responseData) {
		
	}

	/**
	 * Finishes on any click, since only the back view is registered with this listener.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
