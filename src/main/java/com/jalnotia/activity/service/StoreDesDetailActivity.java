/*
 * Shows a store's full description: onCreate takes the name and text from the bundle, puts the
 * name in the title and sets the text in one view, and does nothing without a bundle.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class StoreDesDetailActivity extends BaseActivity {

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_des_detail);
		if (myBundle != null) {
			String  storeName = myBundle.getString("storeName");
			String  description = myBundle.getString("description");
			setTitleBar(storeName);
			TextView desView = (TextView)findViewById(R.id.tv_des);
			// Eight spaces indent the first line; a null description becomes "        null"
			// through string concatenation.
			desView.setText("        "+description);
		}

	}

	@Override
	protected void onMsgResponse(final ServiceMap method, final Data obj) {
		
	}

}
