/*
 * Shows a paged list from the GONGYILIST service. initData asks for pageSize items starting at
 * loadedCount, and onMsgResponse passes a response with code 0 to onPageLoaded. loadPage opens
 * LingYangGongYiDetailActivity for the tapped row with its id and name.
 */
package com.jalnotia.activity.lingyang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.lingyang.GongYiAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.lingyang.ParamPageOffset;
import com.jalnotia.response.Data;
import com.jalnotia.response.lingyang.GongYiList;
import com.jalnotia.response.lingyang.GongYiListData;
import com.jalnotia.response.lingyang.GongYiListItem;
import com.jalnotia.utils.business.ServiceMap;

public class LingYangGongYiActivity extends BasePageActivity<GongYiListItem> {

	@Override
	protected final void loadPage(final int position) {
		// The item is read from the list adapter by position; a null item opens nothing.
		final GongYiListItem item = (GongYiListItem) listView.i()
				.getAdapter().getItem(position);
		if (item != null) {
			Bundle bundle = new Bundle();
			// Sent under "woId", the key the detail screen reads.
			bundle.putInt("woId", item.id);
			bundle.putString("name", item.name);
			qStartActivity(LingYangGongYiDetailActivity.class, bundle);
		}
	}

	@Override
	protected final void initData() {
		ParamPageOffset offset = new ParamPageOffset();
		// Starting at loadedCount makes each request continue after the rows already held; with 20
		// loaded and pageSize 10, the next request asks for rows 20 to 29.
		offset.start = loadedCount;
		offset.num = pageSize;
		startStringRequest(ServiceMap.GONGYILIST, offset,
				AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new GongYiAdapter(this, pageData.getList());
		((GongYiAdapter) listAdapter).setListener(new GongYiItemListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		setTitleBar(getString(R.string.lingyang_gongyi_title));
		// pageData is set before initViews and scheduleLoad, because createAdapter reads
		// pageData.getList().
		pageData = new GongYiListData();
		initViews();
		scheduleLoad();
	}

	@Override
	protected void onMsgResponse(final ServiceMap serviceMap, final Data data) {
		if (ServiceMap.GONGYILIST == serviceMap) {
			final GongYiList list = (GongYiList) data;
			// A null response or a non-zero status code is dropped with no page update.
			if (list != null && list.getBstatus().getCode() == 0) {
				onPageLoaded(list.getData());
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

}
