/*
 * Shows a paged list of online events in pages of ten, with no city filter or cache key.
 * requestPage sends loadedCount and pageSize through RequestFactory.buildPageParam, and a
 * successful response is passed to onPageLoaded. Tapping an item opens HuaTiTogetherActivity for
 * that event.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.together.HuaTiTogetherActivity;
import com.jalnotia.adapter.event.OnlineActivityAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.OnLineActivity;
import com.jalnotia.response.main.OnlineActivityListData;
import com.jalnotia.response.main.OnlineActivityListReturn;
import com.jalnotia.utils.business.ServiceMap;

public class OnlineActivityListActivity extends BasePageActivity<OnLineActivity> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_noline);

		setTitleBar(this.getResources().getString(R.string.pic_recomment_toast1));
		// pageSize is set before reloadData so the first request already asks for ten items.
		this.pageSize = 10;
		this.pageData = new OnlineActivityListData();
		initViews();
		reloadData();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected final void onListItemClick(int position) {
		Bundle bundle = new Bundle();
		OnLineActivity dynamicItem = (OnLineActivity)listView.getRefreshableView().getAdapter().getItem(position);
		if(dynamicItem != null){
			bundle.putInt("id", dynamicItem.id);
			// The detail screen gets the item id plus a fixed type of 3.
			bundle.putInt("type", 3);
			this.qStartActivity(HuaTiTogetherActivity.class, bundle);
		}
	}

	@Override
	protected final void requestPage() {
		// Offset and count come from loadedCount and pageSize, so each call fetches the slice
		// after what is already shown.
		this.startStringRequest(ServiceMap.ONLINEACTIVITYLIST,
								RequestFactory.buildPageParam(this.loadedCount, this.pageSize),
								AppConstants.REQUEST_OPTIONS);
	}

	@Override
	protected final String getCacheKey() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new OnlineActivityAdapter(this, pageData.getList(), tag);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if(ServiceMap.ONLINEACTIVITYLIST == serviceMap){
			OnlineActivityListReturn offlineReturn = (OnlineActivityListReturn)data;
			// A null return or a nonzero code is ignored, leaving the list as it was.
			if(offlineReturn != null && offlineReturn.getBstatus().getCode() == 0){
				this.onPageLoaded(offlineReturn.getData());
			}
		}
	}
}
