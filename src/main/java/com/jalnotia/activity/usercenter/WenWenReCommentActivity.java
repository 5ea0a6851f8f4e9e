/*
 * Shows a list of recommended entries for the wType passed in extras. onCreate attaches a
 * RecommendAdapter and requests the list, and handleResponse loads the reply into the adapter.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.RecommentWenWenList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class WenWenReCommentActivity extends BaseActivity {

	private ListView listView;
	RecommendAdapter adapter;
	RecommentWenWenList recommentList;
	private int wType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_recomment);
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new RecommendAdapter(this);
		listView.setAdapter(adapter);
		// The add listener is set for every wType; row clicks are wired separately below.
		adapter.setOnAddListener(new RecommentAdapterClickListener(this));
		// Without extras no title is set and no request is sent, so the list stays empty.
		if (extras != null) {
			wType = extras.getInt("wType");
			setTitleText(extras.getString("title"));
			UserSession.getInstance();
			NetworkRequest l = ApiRequests.getWenWenList(wType, UserSession.getUserId());
			l.setLoadingMessage(getString(R.string.loading));
			l.send(listener);	
			// For wType 4 rows are not clickable; only the adapter's add listener responds.
			if(wType != 4){
				listView.setOnItemClickListener(new RecommentAdapterClickListener(this));
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public final void handleResponse(NetworkParam networkParam) {
		ResponseObject response = networkParam.result;
		ServiceMap key = response.type;
		if (key == ServiceMap.WENWENLIST) {
			recommentList = (RecommentWenWenList) response.data;
			// A null reply or null wenwenList leaves the adapter's current data unchanged.
			if(recommentList!=null && recommentList.wenwenList!=null){
				adapter.setData(recommentList.wenwenList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onDataChanged(String url) {
		// Refreshes the rows when a non-null url is reported.
		if (url != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
