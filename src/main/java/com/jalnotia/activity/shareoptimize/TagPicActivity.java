/*
 * Shows the pictures for one tag in pages. onCreate reads the tag id and title from the bundle
 * that PicTagClickListener sends. initData asks TAGPIC for the next page of that tag from
 * loadedCount, and onMsgResponse appends each successful reply.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.BaseSinglePicActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.shareoptimize.ParamTagPic;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.utils.business.ServiceMap;

public class TagPicActivity extends BaseSinglePicActivity {

	private String tagTitle;
	private int tagId;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected final void loadPage(int pageIndex) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a bundle, tagId stays 0 and the title bar gets a null title.
		if (myBundle != null) {
			tagId = myBundle.getInt("tagId");
			tagTitle = myBundle.getString("title");
		}
		setTitleBar(tagTitle);
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.TAGPIC == service) {
			GetPicList result = (GetPicList) data;
			// The whole response is appended here, not its getData() as on the rank screens.
			if (result != null && result.getBstatus().getCode() == 0) {
				addPageData(result);
			}
		}
	}

	@Override
	protected final void initData() {
		ServiceMap service = ServiceMap.TAGPIC;
		int start = this.loadedCount;
		int num = this.pageSize;
		int tagId = this.tagId;
		ParamTagPic params = new ParamTagPic();
		params.start = start;
		params.num = num;
		params.tagId = tagId;
		params.rtntype = 2;
		startStringRequest(service, params, AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}
}
