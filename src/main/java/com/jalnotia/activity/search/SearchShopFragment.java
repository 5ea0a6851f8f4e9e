/*
 * Lists shop search results as a paged list. initData sends the keyword, the category "store" and
 * the session's woid, token and client id in a SEARCHSHOP request. A reply with status code 0 goes
 * to onPageLoaded, and a tapped row is handled by SearchShopItemClickListener. The host must call
 * setKeyword before the view is created, because initViews calls showResults, which only reveals
 * the list when the keyword is non-empty.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.store.StoreAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamBuilder;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.StoreInfo;
import com.jalnotia.response.main.StoreSearch;
import com.jalnotia.response.main.StoreSearchData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 店铺搜索结果页面
 */ 
public class SearchShopFragment extends BasePageFragment<StoreInfo> {

	// 搜索关键字
	private String keyword;

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data rawData) {
		// Replies from other services are ignored, and a reply whose status code is not 0 adds no
		// page.
		if (ServiceMap.SEARCHSHOP == serviceMap) {
			StoreSearch searchShop = (StoreSearch) rawData;
			if (searchShop != null && searchShop.getBstatus().getCode() == 0) {
				onPageLoaded(searchShop.getData());
			}
		}
	}

	public final void setKeyword(String key) {
		keyword = key;
	}

	@Override
	protected final void loadPage(int pos) {

	}

	@Override
	protected final void initViews() {
		super.initViews();
		showResults();
	}

	@Override
	protected final void initData() {
		// The category is fixed at "store" here, unlike the picture fragment, which takes its
		// category from a setter.
		startStringRequest(ServiceMap.SEARCHSHOP, ParamBuilder.createSearchData(loadedCount,
				pageSize, keyword, "store", UserSession.getInstance().getWoid(),
				UserSession.getInstance().getToken(), UserSession.getInstance().getClientId()),
				AppConfig.DEFAULT_REQUEST_FLAG);
	}

	@Override
	protected final String getEmptyNotice() {
		return getString(R.string.search_no_result1);
	}

	@Override
	protected final void createAdapter() {
		// The adapter is built over pageData's list, so pages passed to onPageLoaded are shown
		// through this same adapter.
		listAdapter = new StoreAdapter(getActivity(), pageData.getList(), false, "");
		((StoreAdapter) listAdapter).setOnItemClickListener(new SearchShopItemClickListener(this));
	}

	public final void showResults() {

		// 关键字不为空时才开始搜索
		if (!TextUtils.isEmpty(keyword)) {
			// Runs only for a non-empty keyword; otherwise the no-result and list views keep their
			// current visibility.
			noResultView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			showProgressBar();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the listview_noline layout. As in the other result fragments, existing pageData is
		// redrawn with needsReload set to true, and a new empty StoreSearchData is created only on
		// first use.
		fragmentView = inflateView(R.layout.listview_noline);
		initViews();
		if (pageData != null) {
			needsReload = true;
			updateListView();
		} else {
			needsReload = false;
			pageData = new StoreSearchData();
		}
		return fragmentView;
	}

	@Override
	public void onClick(View v) {

	}
}
