/*
 * Newest-pictures feed with a header bar of shortcut buttons. initViews sets a page size of 30,
 * builds the bar's six square buttons and routes their clicks to onClick, which opens the matching
 * screens; initData asks GETPICBYMENG for the next page of pictures, GIFs and videos with race and
 * family ids of zero, and successful responses go to onPageLoaded.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.shareoptimize.SharePaiHangActivity;
import com.jalnotia.activity.shareoptimize.ShareZhuTiHistoryActivity;
import com.jalnotia.activity.shareoptimize.TagHotActivity;
import com.jalnotia.adapter.share.StarPetAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGetPicByMeng;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicByMeng;
import com.jalnotia.response.main.GetPicByMengNew;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.shareoptimize.ZuiXinTop;

public class StarsPetNewFragment extends BasePageFragment<PicInfo> {
	/* 置顶按钮 */
	View toTopButton;

	private ZuiXinTop topBar;
	/**
	 * Passed unchanged as itemtype in every request, so each page covers all three media kinds.
	 */
	private String mediaTypes = "pic,gif,video";

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GETPICBYMENG == serviceMap) {
			GetPicByMengNew rep = (GetPicByMengNew) data;
			if (rep != null && rep.getBstatus().getCode() == 0) {
				onPageLoaded(rep.data);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_paihang:
			qStartActivity(SharePaiHangActivity.class, null);
			break;
		case R.id.tv_tag:
			qStartActivity(TagHotActivity.class, null);
			break;
		case R.id.v_totop:
			// The to-top button only calls showProgressBar here, which reloads the list.
			showProgressBar();
			break;
		case R.id.tv_video:
			qStartActivity(ShareTVListActivity.class, null);
			break;
		case R.id.tv_gif:
			qStartActivity(ShareMengChongActivity.class, null);
			break;
		case R.id.tv_zhuti:
			qStartActivity(StarDarenListActivity.class, null);
			break;
		case R.id.tv_newzhuti:
			qStartActivity(ShareZhuTiHistoryActivity.class, null);
			break;
		default:
			break;
		}

	}

	/** Reloads the list; reachable from ShareFirstPageHideListener in this package. */
	@Override
	protected void showProgressBar() {
		super.showProgressBar();
	}

	@Override
	protected void loadPage(int page) {

	}

	@Override
	protected void initViews() {
		super.initViews();
		// Set after super.initViews so it replaces the base size; initData sends it as num.
		pageSize = 30;
		topBar = new ZuiXinTop(getActivity(), null);
		// Each button is a square of one sixth of the screen width less 56dp; on a 1080px screen
		// where dpToPx(56) returns 168, that is (1080 - 168) / 6 = 152px.
		int topWidth = (int) (getScreenWidthPixels() - MiscUtils
				.dpToPx(56.0F)) / 6;
		// One LayoutParams object is shared by all six buttons, so they get the same size and 8dp
		// right margin.
		android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
				topWidth, topWidth);
		param.rightMargin = (int) MiscUtils.dpToPx(8.0F);
		topBar.tagView.setLayoutParams(param);
		topBar.rankView.setLayoutParams(param);
		topBar.videoView.setLayoutParams(param);
		topBar.gifView.setLayoutParams(param);
		topBar.themeView.setLayoutParams(param);
		topBar.newThemeView.setLayoutParams(param);
		// The bar is a list header, so it scrolls with the feed.
		listView.i().addHeaderView(topBar);
		toTopButton = fragmentView.findViewById(R.id.v_totop);
		toTopButton.setVisibility(View.GONE);
		toTopButton.setOnClickListener(this);
		topBar.tagView.setOnClickListener(this);
		topBar.rankView.setOnClickListener(this);
		topBar.themeView.setOnClickListener(this);
		topBar.newThemeView.setOnClickListener(this);
		topBar.gifView.setOnClickListener(this);
		topBar.videoView.setOnClickListener(this);
		listView.setOnScrollListener(new StarsPetScrollListener(this));
	}

	@Override
	protected void initData() {
		ParamGetPicByMeng param = new ParamGetPicByMeng();
		param.start = loadedCount;
		// start and index both carry loadedCount, so after one full page of 30 the next request
		// asks for offset 30.
		param.index = loadedCount;
		param.num = pageSize;
		param.familyId = 0;
		param.raceId = 0;
		param.itemtype = mediaTypes;
		startStringRequest(
				ServiceMap.GETPICBYMENG,
				param,
				AppConfig.CACHE_TYPE_NOCACHE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.listview_line);
		initViews();
		// When the view is recreated while data is still held, the existing list is redrawn with
		// needsReload set; otherwise fresh page data is created and loading starts.
		if (pageData != null && pageData.getList().size() > 0) {
			needsReload = true;
			updateListView();
		} else {
			pageData = new GetPicByMeng();
			showProgressBar();
		}

		return fragmentView;
	}

	@Override
	protected String getEmptyNotice() {
		return "";
	}

	@Override
	protected void createAdapter() {
		// The adapter is given the screen width and a StarsPetActionHandler for item actions.
		listAdapter = new StarPetAdapter(getActivity(), pageData.getList(),
				getScreenWidthPixels());
		((StarPetAdapter) listAdapter)
				.setListener(new StarsPetActionHandler(this));
	}

}
