/*
 * Shows a static disclaimer page with its layout and a title bar; the click and response callbacks
 * have empty bodies.
 */
package com.jalnotia.activity.lingyang;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 免责声明
 */
public class LingYangMianZeActivity extends BaseActivity {

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lingyang_mianze);
		setTitleBar(getResources().getString(R.string.lingyang_mianze_title));

	}

	@Override
	protected void onMsgResponse(ServiceMap key, Data obj) {

	}

}
