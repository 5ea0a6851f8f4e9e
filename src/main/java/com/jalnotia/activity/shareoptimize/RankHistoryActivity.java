/*
 * Lists the historical picture ranking in pages. initViews puts a help icon in the title bar,
 * initData asks GETHISTORYPICRANK for the next page starting at loadedCount, and onMsgResponse
 * appends each successful page through addPageData. The adapter is switched to day-rank display.
 */
package com.jalnotia.activity.shareoptimize;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseSinglePicActivity;
import com.jalnotia.adapter.pic.SinglePicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGetPicByMeng;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicList1;
import com.jalnotia.utils.business.ServiceMap;

public class RankHistoryActivity extends BaseSinglePicActivity {

	@Override
	public void onClick(View v) {

	}

	@Override
	protected final void initViews() {
		setTitleBar(getString(R.string.share_notice_history_title1),
				R.drawable.shop_help, new RankHelpClickListener(this));
		super.initViews();
	}

	@Override
	protected final void loadPage(int pageIndex) {

	}

	@Override
	protected final void initData() {
		ServiceMap service = ServiceMap.GETHISTORYPICRANK;
		int start = this.loadedCount;
		int num = this.pageSize;
		ParamGetPicByMeng params = new ParamGetPicByMeng();
		// index and start both carry loadedCount, for example 20 once twenty items are loaded.
		params.index = start;
		params.start = start;
		params.num = num;
		params.rtntype = 2;
		startStringRequest(service, params, AppConfig.indicatorOffsets);

	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.GETHISTORYPICRANK == service) {
			GetPicList1 result = (GetPicList1) data;
			// A null reply or a non-zero code appends nothing.
			if (result != null && result.getBstatus().getCode() == 0) {
				addPageData(result.getData());
			}
		}
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		super.createAdapter();
		// The cast assumes super.createAdapter() built a SinglePicAdapter, and enableDayRank must
		// follow that call so it acts on the new adapter.
		SinglePicAdapter adapter = (SinglePicAdapter) listAdapter;
		adapter.enableDayRank();
	}
}
