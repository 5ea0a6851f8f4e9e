/*
 * Lists past ranked posts page by page. It requests TIEZIPAIHANGHISTORY from offset loadedCount
 * with the base class's default pageSize and passes each successful page to onPageLoaded.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.adapter.group.TopicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.lingyang.ParamPageOffset;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.utils.business.ServiceMap;

public class TieZiPaiHangHistoryActivity extends BaseGroupPostsActivity {
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.TIEZIPAIHANGHISTORY == serviceMap) {
			TieziList ret = (TieziList) data;
			// Only status code 0 is loaded; all other responses are ignored.
			if (ret != null && ret.getBstatus().getCode() == 0) {
				this.onPageLoaded(ret.data);
			}
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
	}

	@Override
	protected final void initData() {
		ParamPageOffset t = new ParamPageOffset();
		t.start = loadedCount;
		t.num = pageSize;
		this.startStringRequest(ServiceMap.TIEZIPAIHANGHISTORY, t,
				AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		// Returns null where the sibling list screens return an empty string; the base class's
		// handling of it decides the empty-list text.
		return null;
	}

	@Override
	protected final void createAdapter() {
		// The adapter is cast to TopicAdapter once the base creates it, then set to show dates and
		// span the screen width.
		super.createAdapter();
		((TopicAdapter) listAdapter).enableShowDate();
		((TopicAdapter) listAdapter).setItemWidth(this.getScreenWidthPixels());
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar carries a help icon whose taps go to TieZiPaiHangHelpClickListener.
		this.setTitleBar(this.getString(R.string.share_notice_history_title1),
				R.drawable.shop_help, new TieZiPaiHangHelpClickListener(this));
	}

}
