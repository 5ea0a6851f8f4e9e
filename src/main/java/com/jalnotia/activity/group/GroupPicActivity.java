/*
 * Shows a group's pictures page by page in a CommonPicAdapter sized to the screen width, with item
 * clicks handed to GroupPicItemClickListener. onCreate takes groupId from the bundle and, only
 * when it is positive, creates pageData, builds the views and schedules loading. initData requests
 * each page, and onMsgResponse passes successful pages to onPageLoaded.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.CommonPicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGroupOffset;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GroupPic;
import com.jalnotia.response.main.GroupPicData;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ServiceMap;

public class GroupPicActivity extends BasePageActivity<PicInfo> {
	private int groupId;

	/**
	 * Left empty because row clicks go through the adapter's listener.
	 */
	@Override
	protected final void loadPage(int clickPosition) {
		
	}

	@Override
	protected final void initViews() {
		super.initViews();

	}

	@Override
	protected final void initData() {
		ParamGroupOffset offset = new ParamGroupOffset();
		// start is the count already loaded, so each request continues after the last page.
		offset.start = loadedCount;
		offset.num = pageSize;
		offset.groupId = groupId;
		startStringRequest(ServiceMap.GROUPPICS, offset, AppConfig.TIME_INSTANCE);
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new CommonPicAdapter(this, pageData.getList(), getScreenWidthPixels());
		((CommonPicAdapter)listAdapter).setListener(new GroupPicItemClickListener(this));
	}
 


	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview_noline);
		setTitleBar(getResources().getString(R.string.group_pic_title));
		// With no bundle or a groupId of 0 or less, nothing is loaded.
		if (myBundle != null && (groupId = myBundle.getInt("groupId")) > 0) {
			pageData = new GroupPicData();
			super.initViews();
			scheduleLoad();
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GROUPPICS == serviceMap) {
			GroupPic msgData = (GroupPic) data;
			if (msgData != null && msgData.getBstatus().getCode()== 0){
				onPageLoaded(msgData.getData());
			}
		}
	}
}
