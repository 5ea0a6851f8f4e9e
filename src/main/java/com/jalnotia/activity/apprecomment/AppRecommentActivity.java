/*
 * Loads a list of recommended apps from the server and shows each as a row that opens its link in
 * a web view. onCreate sends the APPRECOMMENT request. onMsgResponse then stores the parsed result
 * in appRecomment, builds the adapter from its app list and attaches
 * AppRecommentItemClickListener. That listener later reads the same appRecomment field to find the
 * tapped row's link.
 */
package com.jalnotia.activity.apprecomment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.app.AppRecommendAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.AppRecomment;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 显示产品推荐应用
 */
public class AppRecommentActivity extends BaseActivity {
	private ListView listView;
	private AppRecommendAdapter adapter;
	/**
	 * Read directly by AppRecommentItemClickListener; null until a matching response arrives.
	 */
	AppRecomment appRecomment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line_normal);
		setTitleBar(getResources().getString(R.string.app_recomment_title));
		listView=(ListView)findViewById(R.id.listview);
		startStringRequest(ServiceMap.APPRECOMMENT, null, AppConfig.appRecommentRequest);
	}
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onMsgResponse(ServiceMap action, Data data) {
		if (ServiceMap.APPRECOMMENT == action) {
			appRecomment=(AppRecomment)data;
			// Only a non-null result whose status code is 0 fills the list; any other result
			// leaves the screen with an empty list and no click listener.
			if(appRecomment!=null&&appRecomment.getBstatus().getCode()==0){
				adapter=new AppRecommendAdapter(this, appRecomment.getAppAdviseList());
				listView.setAdapter(adapter);
				adapter.setListener(new AppRecommentItemClickListener(this));
			}
		} 
	}
}
