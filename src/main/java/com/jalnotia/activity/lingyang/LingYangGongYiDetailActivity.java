/*
 * Shows the paged items for one woId from the GONGYIDETAIL service, taking the id and the title
 * from the bundle the list screen sends. Tapping an item opens SharePetDetailActivity with its
 * picid, unless its status is 4, which shows a toast instead.
 */
package com.jalnotia.activity.lingyang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.adapter.lingyang.GongYiDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.lingyang.ParamGongYiDetail;
import com.jalnotia.response.Data;
import com.jalnotia.response.lingyang.GongYiDetail;
import com.jalnotia.response.lingyang.GongYiDetailData;
import com.jalnotia.response.lingyang.GongYiDetailItem;
import com.jalnotia.utils.business.ServiceMap;

public class LingYangGongYiDetailActivity extends
		BasePageActivity<GongYiDetailItem> {
	/**
	 * woId and name come from myBundle in onCreate, and woId goes into every page request.
	 */
	private int woId;
	private String name;

	@Override
	protected final void loadPage(final int position) {
		final GongYiDetailItem detail = (GongYiDetailItem) listView
				.i().getAdapter().getItem(position);
		if (detail != null) {
			// Items with status 4 are not opened; the toast shows share_video_verifying instead.
			if (detail.status != 4) {
				Bundle bundle = new Bundle();
				bundle.putInt("picId", detail.picid);
				this.qStartActivity(SharePetDetailActivity.class, bundle);
			} else {
				showToast(getResources().getString(R.string.share_video_verifying));
			}
		}
	}

	@Override
	protected final void initData() {
		ParamGongYiDetail detail = new ParamGongYiDetail();
		// Paging works as in the list screen: start is loadedCount and num is pageSize, with woId
		// added.
		detail.start = loadedCount;
		detail.num = pageSize;
		detail.woId = woId;
		startStringRequest(ServiceMap.GONGYIDETAIL, detail,
				AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new GongYiDetailAdapter(this, pageData.getList());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		if (myBundle != null) {
			woId = myBundle.getInt("woId");
			name = myBundle.getString("name");
			// A missing key reads as 0, so without a positive woId no title, data or views are set
			// up and nothing is loaded.
			if (woId > 0) {
				setTitleBar(name);
				pageData = new GongYiDetailData();
				initViews();
				scheduleLoad();
			}
		}

	}

	@Override
	protected void onMsgResponse(final ServiceMap serviceMap, final Data data) {
		if (ServiceMap.GONGYIDETAIL == serviceMap) {
			final GongYiDetail detail = (GongYiDetail) data;
			// Responses that are null or carry a non-zero code are ignored.
			if (detail != null && detail.getBstatus().getCode() == 0) {
				onPageLoaded(detail.getData());
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

}
