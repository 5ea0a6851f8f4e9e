/*
 * Pages through the posts of one user, whose id arrives as "woId" in the launch bundle, on top of
 * the list and paging logic of BaseGroupPostsActivity. initViews reads the id and picks the title.
 * initData asks TIEZILISTMY for pageSize posts starting at loadedCount, and onMsgResponse passes
 * each successful page to onPageLoaded.
 */
package com.jalnotia.activity.group;

import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.adapter.group.TopicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamOffset1;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.user.UserUtils;

public class MyTieziActivity extends BaseGroupPostsActivity {
	private int woId;

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		// Responses for other services, and any status code other than 0, are dropped silently.
		if (ServiceMap.TIEZILISTMY == serviceMap) {
			TieziList ret = (TieziList) data;
			if (ret != null && ret.getBstatus().getCode() == 0) {
				this.onPageLoaded(ret.data);
			}
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Twelve posts per request, so with 24 already loaded the next request starts at 24.
		pageSize = 12;
		if (myBundle != null) {
			woId = myBundle.getInt("woId");
			// If the id matches the signed-in uid, the own-posts title is shown; any other
			// positive id gets the other-user title, and zero or less closes the screen.
			if (woId > 0) {
				UserUtils.getInstance();
				if (UserUtils.getUid() == woId)
					this.setTitleBar(getString(R.string.group_mytiezi_title));
				else
					this.setTitleBar(getString(R.string.my_time_his_tiezi));
			} else {
				finish();
			}
		}
		this.listView.setOnScrollListener(new MyTieziScrollListener(this));
	}

	@Override
	protected final void initData() {
		ParamOffset1 offset = new ParamOffset1();
		offset.start = loadedCount;
		offset.num = pageSize;
		offset.woId = woId;
		this.startStringRequest(ServiceMap.TIEZILISTMY, offset,
				AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	protected final void createAdapter() {
		// The casts require the base class to have created a TopicAdapter. These calls switch it
		// to reply mode, hide view counts and actions, and size items to the screen width.
		super.createAdapter();		
		((TopicAdapter) listAdapter).enableReplyMode();
		((TopicAdapter) listAdapter).hideViewCount();
		((TopicAdapter) listAdapter).enableHideActions();
		((TopicAdapter) listAdapter).setItemWidth(this.getScreenWidthPixels());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_totop:
			// Jumps the list back to its first row.
			ListView lv = this.listView.i();
			lv.setSelection(0);
			break;
		default:
			break;
		}
	}
}
