/*
 * Shows categories from GETGATES, requested with createGetCates(4, 0), in a grid with an extra
 * custom entry in front. Item clicks go to JiNianRiItemClickListener once a reply with status code
 * 0 arrives.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mytimelist.MyTimeCatesAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeCates;
import com.jalnotia.response.main.MyTimeCatesItem;
import com.jalnotia.utils.business.ServiceMap;

public class MyTimePubJiNianRiActivity extends BaseActivity {
	private GridView groupGrid;
	private MyTimeCatesAdapter adapter;
	MyTimeCates cates;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_time_group_choice);
		setTitleBar(getResources().getString(R.string.my_time_jinianri_pub_title));
		groupGrid = (GridView) findViewById(R.id.gv_groups);
		// A transparent selector hides the default press highlight.
		groupGrid.setSelector(android.R.color.transparent);
		adapter = new MyTimeCatesAdapter(this);
		startStringRequest(ServiceMap.GETGATES, ParamFactory.createGetCates(4, 0), AppConfig.DEFAULT_REQUEST_TYPE);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceCode, Data data) {
		if (ServiceMap.GETGATES == serviceCode) {
			cates = (MyTimeCates) data;
			if (null != cates && cates.getBstatus().getCode() == 0) {
				MyTimeCatesItem item = new MyTimeCatesItem();
				item.title = getResources().getString(R.string.my_time_zidingyi);
				// Prepends a custom item holding only a title, so server items move one place
				// down: three returned categories give four cells, with the custom one at position
				// 0.
				cates.data.add(0, item);
				adapter.setItems(cates.data);
				groupGrid.setAdapter(adapter);
				groupGrid.setOnItemClickListener(new JiNianRiItemClickListener(this));
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

}
