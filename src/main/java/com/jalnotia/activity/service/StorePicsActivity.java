/*
 * Paged list of one store's pictures built on BasePageActivity. onCreate, when the bundle has a
 * positive storeId, creates an empty StorePicsData as pageData, sets up the views and schedules a
 * load. Each page request is sent from initData, and successful STOREPICS responses go to
 * onPageLoaded. Pictures are shown in pairs by PicPairAdapter, and taps go to
 * StorePicsItemClickListener.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.store.PicPairAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamStorePics;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.main.StorePics;
import com.jalnotia.response.main.StorePicsData;
import com.jalnotia.utils.business.ServiceMap;

public class StorePicsActivity extends BasePageActivity<PicInfo> {

	private int storeId;

	@Override
	protected final void loadPage(int page) {

	}

	@Override
	protected final void initData() {
		ParamStorePics pics = new ParamStorePics();
		// The offset is the number already loaded: with 20 loaded and pageSize 20, the request
		// asks for start 20, num 20.
		pics.start = loadedCount;
		pics.num = pageSize;
		pics.storeId = storeId;
		startStringRequest(ServiceMap.STOREPICS, pics,
				AppConfig.indicatorPositions);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		// The adapter shares pageData's list and is sized with the screen width.
		listAdapter = new PicPairAdapter(this, pageData.getList(),
				getScreenWidthPixels());
		((PicPairAdapter) listAdapter)
				.setOnItemClickListener(new StorePicsItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview_noline);
		setTitleBar(getResources().getString(R.string.store_pics_title));

		if (null != myBundle) {
			storeId = myBundle.getInt("storeId");
			// A storeId of 0 or below skips setup, so no request is sent and pageData stays unset.
			if (storeId > 0) {
				pageData = new StorePicsData();
				initViews();
				scheduleLoad();
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap msgType, Data messageData) {
		if (ServiceMap.STOREPICS == msgType) {
			StorePics storePics = (StorePics) messageData;
			// Only status code 0 is passed to onPageLoaded; a null response or any other code is
			// dropped.
			if (storePics != null && storePics.getBstatus().getCode() == 0) {
				onPageLoaded(storePics.getData());
			}
		}
	}
}
