/*
 * Requests the categories for parameters (2, 0) when created and shows the groups and their
 * subcategories in an expandable list. A child tap is handled by MyTimeYongYaoChildClickListener,
 * which reads cates. The custom button opens MyTimePublishActivity with ecode 2 and no category,
 * so that screen sends subtype -1.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mytimelist.CategoryExpandableAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeCates;
import com.jalnotia.utils.business.ServiceMap;

public class MyTimeYongYaoActivity extends BaseActivity {

	private View customButton;
	private ExpandableListView expandableList;
	private CategoryExpandableAdapter yaoAdapter;
	private TextView titleText;
    MyTimeCates cates;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_time_yongyao_choice);
		customButton = findViewById(R.id.tv_zidingyi);
		expandableList = (ExpandableListView) findViewById(R.id.eblv_yao_choice);
		titleText = (TextView) findViewById(R.id.tv_title1);
		yaoAdapter = new CategoryExpandableAdapter(this);
		titleText.setText(getResources().getString(R.string.my_time_yaoping_choice));
		// Removing the group indicator hides the default expand arrow, and a cache colour hint of
		// 0 keeps the list background transparent while it scrolls.
		expandableList.setGroupIndicator(null);
        expandableList.setCacheColorHint(0);

		startStringRequest(ServiceMap.GETGATES, ParamFactory.createGetCates(2, 0), AppConfig.indicatorSpacing);
		customButton.setOnClickListener(this);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GETGATES == serviceMap) {
			cates = (MyTimeCates) data;

			// The adapter and child listener are attached only on status code 0, so a failed
			// response leaves the list without an adapter and no child can be tapped.
			if (cates != null && cates.getBstatus().getCode() == 0) {
				yaoAdapter.setGroups(cates.data);
				expandableList.setAdapter(yaoAdapter);
				expandableList.setOnChildClickListener(new MyTimeYongYaoChildClickListener(this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cates is cleared here, and the child listener reads activity.cates, so no child click
		// may be delivered after this point.
		cates = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zidingyi:
			Bundle b = new Bundle();
			b.putInt("ecode", 2);
			this.qStartActivity(MyTimePublishActivity.class, b);
			break;
		}
	}
}
