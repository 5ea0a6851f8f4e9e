/*
 * Shows one expert category as a paged list, with the category index passed in through
 * newInstance. onCreate reads that index into category. initData asks for the next page, using the
 * number of rows already loaded as the offset and the category as wtype. onMsgResponse passes a
 * successful GETEXPERTLISTMORE response to onPageLoaded, and tapping a row opens that expert's
 * personal center by id.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.home.ExpertAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamForExpertListByType;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.Expert;
import com.jalnotia.response.main.GetExpertData;
import com.jalnotia.response.main.GetExpertList;
import com.jalnotia.utils.business.ServiceMap;

public class AllExpertFragment extends BasePageFragment<Expert> {

	private int category;
	private GetExpertList expertList;

	/**
	 * The argument is the tab index from AllExpertActivity, from 0 to 4. It is stored under
	 * "title", and onCreate reads it back under that key.
	 */
	public static Fragment newInstance(int title) {
		Fragment fragment = new AllExpertFragment();
		Bundle args = new Bundle();
		args.putInt("title", title);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected final void onMsgResponse(ServiceMap sm, Data t) {

		if (sm == ServiceMap.GETEXPERTLISTMORE) {// 请求专家列表
			expertList = (GetExpertList) t;
			// A status code of 0 counts as success. A null body or any other code leaves the list
			// unchanged.
			if (expertList != null && expertList.getBstatus().getCode() == 0) {
				onPageLoaded(expertList.getData());
			}
		}
	}

	@Override
	protected final void loadPage(int position) {
		Expert entity = (Expert) this.listView.i().getAdapter()
				.getItem(position);
		// An item with no entity behind it does nothing.
		if (entity == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// "expertId" is the key ExpertPersonalCenterActivity reads in its onCreate.
		bundle.putInt("expertId", entity.id);
		this.qStartActivity(ExpertPersonalCenterActivity.class, bundle);
	}

	@Override
	protected final void initData() {
		ServiceMap sm = ServiceMap.GETEXPERTLISTMORE;
		int type = category;
		ParamForExpertListByType param = new ParamForExpertListByType();
		// Paging is by offset: start is the count of rows already loaded, so once 20 rows are
		// loaded the next request starts at 20 and asks for pageSize more.
		param.start = loadedCount;
		param.num = pageSize;
		param.wtype = type;
		startStringRequest(sm, param, AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return this.getString(R.string.net_connect_error_msg);
	}

	@Override
	protected final void createAdapter() {
		this.listAdapter = new ExpertAdapter(getActivity(),
				this.pageData.getList());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		category = getArguments().getInt("title");
		// Each case assigns the value to itself, so category keeps the argument as given,
		// including values outside 0 to 4.
		switch (category) {

		case 0:
			category = 0;
			break;

		case 1:
			category = 1;
			break;

		case 2:
			category = 2;
			break;

		case 3:
			category = 3;
			break;

		case 4:
			category = 4;
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.fragmentView = this.inflateView(R.layout.fragment_allexpert);

		this.initViews();

		listView.setBackgroundColor(getResources().getColor(R.color.white));

		// If the fragment kept rows while its view was rebuilt, they are shown again with
		// needsReload set. Otherwise it starts with empty page data and a progress bar.
		if ((this.pageData != null) && (this.pageData.getList().size() > 0)) {
			this.needsReload = true;
			this.updateListView();
		} else {
			this.pageData = new GetExpertData();
			this.showProgressBar();
		}
		return fragmentView;
	}

	@Override
	public void onClick(View v) {

	}
}
