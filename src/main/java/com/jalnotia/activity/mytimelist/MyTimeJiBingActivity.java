/*
 * Offers categories in an expandable list plus a custom entry. onCreate requests GETGATES with
 * createGetCates(1, 0). onMsgResponse fills the adapter and attaches JiBingChildClickListener once
 * the status code is 0. The custom view opens MyTimePublishActivity.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mytimelist.MyTimeCatesExpandableAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeCates;
import com.jalnotia.utils.business.ServiceMap;

public class MyTimeJiBingActivity extends BaseActivity {
	private View customView;
	private ExpandableListView expandableList;
	private MyTimeCatesExpandableAdapter adapter;
	MyTimeCates cates;
	private TextView titleText;

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.tv_zidingyi:
			bundle = new Bundle();
			// The custom entry opens the publish screen with ecode 1 rather than a chosen
			// category.
			bundle.putInt("ecode", 1);
			qStartActivity(MyTimePublishActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_time_yongyao_choice);
		customView = findViewById(R.id.tv_zidingyi);
		expandableList = (ExpandableListView) findViewById(R.id.eblv_yao_choice);
		titleText = (TextView) findViewById(R.id.tv_title1);
		adapter = new MyTimeCatesExpandableAdapter(this);
		titleText.setText(getResources().getString(R.string.my_time_jibing_choice));
		// Removes the default expand arrow; a cache color hint of 0 keeps the list from drawing an
		// opaque background while scrolling.
		expandableList.setGroupIndicator(null);
		expandableList.setCacheColorHint(0);
		startStringRequest(ServiceMap.GETGATES, ParamFactory.createGetCates(1, 0), AppConfig.DEFAULT_REQUEST_TYPE);
		customView.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the last reply when the screen is destroyed.
		cates = null;
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceCode, Data data) {
		if (ServiceMap.GETGATES == serviceCode) {
			cates = (MyTimeCates) data;
			// A null reply or nonzero code leaves the list without an adapter.
			if (null != cates && cates.getBstatus().getCode() == 0) {
				adapter.setGroups(cates.data);
				expandableList.setAdapter(adapter);
				expandableList.setOnChildClickListener(new JiBingChildClickListener(this));
			}
		}
	}

}
