/*
 * A paged list of the users who praised one picture. onCreate reads picId. Only when picId is
 * positive does it create PraiseListData, set up the views and schedule the first load; otherwise
 * the list is never built. initData requests PRAISELISTDETAIL pages from loadedCount, and
 * onMsgResponse passes successful pages to onPageLoaded. loadPage opens the tapped user's
 * timeline: MyTimeListActivity for the current user, or PetHisListActivity with "itWoid" for
 * anyone else.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.adapter.share.PraiseAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamCommentList;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PraiseInfo;
import com.jalnotia.response.main.PraiseListData;
import com.jalnotia.response.main.PraiseListMore;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class PraiseListActivity extends BasePageActivity<PraiseInfo> {

	private int picId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		setTitleBar(getResources().getString(R.string.share_praise_list_title));

		if (myBundle != null) {
			picId = myBundle.getInt("picId");
			// A missing or zero picId leaves pageData and the views unset, so no request is ever
			// made.
			if (picId > 0) {
				pageData = new PraiseListData();
				initViews();
				scheduleLoad();
			}
		}
	}

	@Override
	protected final void loadPage(int position) {
		// The item is taken from the list view's own adapter at the given position, and a null
		// item is ignored.
		ListAdapter adapter = listView.getRefreshableView().getAdapter();
		PraiseInfo item = (PraiseInfo) adapter.getItem(position);
		if (item != null) {
			// The user's own entry opens their timeline with no extras; other users' entries pass
			// their pwoid.
			if (UserSession.getInstance().getWoId() == item.pwoid) {
				qStartActivity(MyTimeListActivity.class, null);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("itWoid", item.pwoid);
				qStartActivity(PetHisListActivity.class, bundle);
			}
		}
	}

	@Override
	protected final void initData() {
		ServiceMap sm = ServiceMap.PRAISELISTDETAIL;
		ParamCommentList params = new ParamCommentList();
		params.woId = UserSession.getInstance().getWoId();
		// Same paging as the comment list: start and index are the number of items already loaded,
		// and num is pageSize.
		params.index = loadedCount;
		params.start = loadedCount;
		params.num = pageSize;
		params.picId = picId;
		startStringRequest(sm, params, AppConfig.indicatorOffsets);
	}

	@Override
	protected void onMsgResponse(ServiceMap sm, Data result) {
		if (ServiceMap.PRAISELISTDETAIL == sm) {
			PraiseListMore petHisBaseInfo = (PraiseListMore) result;
			// A null result or a non-zero code leaves the list unchanged.
			if (petHisBaseInfo != null && petHisBaseInfo.getBstatus().getCode() == 0) {
				onPageLoaded(petHisBaseInfo.getData());
			}
		}
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new PraiseAdapter(this, pageData.getList());
		((PraiseAdapter) listAdapter).setListener(new PraiseListItemListener(this));
	}

	@Override
	public void onClick(View v) {
	}
}
