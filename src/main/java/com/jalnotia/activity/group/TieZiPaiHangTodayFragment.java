/*
 * Shows today's post ranking in a fragment. A TieZiPaiHangTop header sits above the list, pages of
 * ten come from TIEZIPAIHANGTODAY starting at loadedCount, and each successful response goes to
 * onPageLoaded.
 */
package com.jalnotia.activity.group;

import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.adapter.group.TopicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.lingyang.ParamPageOffset;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.group.TieZiPaiHangTop;

public class TieZiPaiHangTodayFragment extends BaseGroupPostsFragment {
	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.TIEZIPAIHANGTODAY == serviceMap) {
			TieziList ret = (TieziList) data;
			if (ret != null && ret.getBstatus().getCode() == 0) {
				this.onPageLoaded(ret.data);
			}
		}
	}

	private TieZiPaiHangTop header;

	@Override
	protected final void initViews() {
		super.initViews();
		// Ten per page, so the third request starts at offset 20.
		pageSize = 10;
		header = new TieZiPaiHangTop(getActivity(), null);
		ListView rv = this.listView.i();
		// Added as a list header, the banner scrolls with the posts; its history link is routed to
		// this fragment's onClick.
		rv.addHeaderView(header);
		header.historyView.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		ParamPageOffset t = new ParamPageOffset();
		t.start = loadedCount;
		t.num = pageSize;
		this.startStringRequest(ServiceMap.TIEZIPAIHANGTODAY, t,
				AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	protected final void createAdapter() {
		// The adapter is cast to TopicAdapter to show rank icons and size rows to the screen
		// width.
		super.createAdapter();
		((TopicAdapter) listAdapter).enableRankIcon();
		((TopicAdapter) listAdapter).setItemWidth(this.getScreenWidthPixels());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_history:
			// Opens the history screen with no extra bundle.
			this.qStartActivity(TieZiPaiHangHistoryActivity.class, null);
			break;
		default:
			break;
		}
	}
}
