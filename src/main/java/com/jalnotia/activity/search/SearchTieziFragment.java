/*
 * Lists post search results using the group-posts list base class. initData sends the keyword, the
 * category "topic" and the session's woid, token and client id in a SEARCHTIEZI request, and a
 * reply with status code 0 goes to onPageLoaded. SearchMainActivity sets the keyword before the
 * fragment is shown.
 */
package com.jalnotia.activity.search;

import android.text.TextUtils;
import android.view.View;

import com.jalnotia.activity.group.BaseGroupPostsFragment;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamBuilder;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 帖子搜索结果页面
 * 
 */
public class SearchTieziFragment extends BaseGroupPostsFragment {

	// 搜索关键字
	private String keyword;

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data rawData) {

		// Only SEARCHTIEZI replies are read; other services and non-zero status codes add no page.
		if (ServiceMap.SEARCHTIEZI == serviceMap) {
			TieziList searchTiezi = (TieziList) rawData;
			if (searchTiezi != null && searchTiezi.getBstatus().getCode() == 0) {
				onPageLoaded(searchTiezi.getData());
			}
		}
	}

	public final void setKeyword(String key) {
		keyword = key;
	}


	@Override
	protected final void initViews() {
		super.initViews();
		showResults();
	}


	@Override
	protected final void initData() {
		// The paging position comes from loadedCount and pageSize, which belong to the base class.
		startStringRequest(ServiceMap.SEARCHTIEZI, ParamBuilder.createSearchData(
				loadedCount, pageSize, keyword, "topic", UserSession.getInstance().getWoid(),
				UserSession.getInstance().getToken(), UserSession.getInstance().getClientId()), AppConfig.DEFAULT_REQUEST_FLAG);
	}


	@Override
	protected final String getEmptyNotice() {
		// Unlike the other result fragments, this one returns null instead of a notice string.
		return null;
	}



	public final void showResults() {

		// 关键字不为空时才开始搜索
		if (!TextUtils.isEmpty(keyword)) {
			// Skipped for an empty keyword, so the views stay as they were until a real search.
			noResultView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			showProgressBar();
		}
	}

	@Override
	public void onClick(View v) {

	}
}
