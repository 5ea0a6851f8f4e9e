/*
 * Static screen that only shows the mianze layout under the uc_setting_mianze_notice title; it has
 * no click handling and ignores every server response.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class MianZeActivity extends BaseActivity {

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mianze);
		this.setTitleBar(this.getResources().getString(R.string.uc_setting_mianze_notice));
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resStr) {
	}
}
