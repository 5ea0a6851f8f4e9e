/*
 * A BaseActivity subclass whose overrides add nothing: onCreate only calls super and sets no
 * content view, and the click and message callbacks are empty.
 */
package com.jalnotia.activity.photohandler;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class VideoViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data r) {
	}

}
