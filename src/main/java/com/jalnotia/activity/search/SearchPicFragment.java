/*
 * Lists picture or video search results as a paged list. The host sets the type ("pic" or "video")
 * and the keyword. initData sends them, together with the session's woid, token and client id, in
 * a SEARCHPIC request, and a reply with status code 0 goes to onPageLoaded. showResults only
 * switches the views and shows the progress bar; it sends no request itself.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.share.StarPetAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamBuilder;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.search.SearchPic;
import com.jalnotia.response.search.SearchPicData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 图片和视频搜索结果页面
 * 
 */
public class SearchPicFragment extends BasePageFragment<PicInfo> {

	// 搜索关键字
	private String keyword;
	/**
	 * Set once by SearchMainActivity just after construction; it is sent as the search category in
	 * every page request.
	 */
	private String type;

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data rawData) {
		if (ServiceMap.SEARCHPIC == serviceMap) {
			SearchPic searchPic = (SearchPic) rawData;
			if (searchPic != null && searchPic.getBstatus().getCode() == 0) {
				onPageLoaded(searchPic.getData());
			}
		}
	}

	public final void setType(String t) {
		type = t;
	}

	@Override
	protected final void loadPage(int pos) {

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
		// The paging position comes from the base class fields loadedCount and pageSize; the
		// keyword and type must be set before this runs, or they are sent as null.
		startStringRequest(ServiceMap.SEARCHPIC,
				ParamBuilder.createSearchData(loadedCount, pageSize, keyword, type,
						UserSession.getInstance().getWoid(), UserSession.getInstance()
								.getToken(), UserSession.getInstance().getClientId()),
				AppConfig.DEFAULT_REQUEST_FLAG);
	}

	@Override
	protected final String getEmptyNotice() {
		return getString(R.string.search_no_result1);
	}

	@Override
	protected final void createAdapter() {
		// The adapter shares pageData's list and gets the screen width, and its actions are routed
		// back through SearchPicActionListener.
		listAdapter = new StarPetAdapter(getActivity(), pageData.getList(),
				getScreenWidthPixels());
		((StarPetAdapter) listAdapter)
				.setListener(new SearchPicActionListener(this));
	}

	public final void showResults() {

		// 关键字不为空时才开始搜索
		if (!TextUtils.isEmpty(keyword)) {
			// An empty keyword leaves the views exactly as they were, so the empty notice is not
			// hidden before any search.
			noResultView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			showProgressBar();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// pageData outlives the view, so when the fragment is swapped back in, its loaded results
		// are redrawn with needsReload set to true; only the first creation starts from an empty
		// SearchPicData.
		fragmentView = inflateView(R.layout.listview_line);
		initViews();
		if (pageData != null) {
			needsReload = true;
			updateListView();
		} else {
			needsReload = false;
			pageData = new SearchPicData();
		}
		return fragmentView;
	}

	@Override
	public void onClick(View v) {

	}
}
