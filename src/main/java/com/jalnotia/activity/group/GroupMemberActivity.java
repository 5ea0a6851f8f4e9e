/*
 * Lists a group's members page by page and opens a member's screen when a row is chosen. onCreate
 * reads groupId from the bundle and only then creates pageData, builds the views and schedules the
 * first load. initData requests each page from loadedCount, and onMsgResponse hands successful
 * pages to onPageLoaded.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.adapter.group.GroupMemberAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGroupOffset;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GroupMember;
import com.jalnotia.response.main.GroupMemberData;
import com.jalnotia.response.main.GroupMembers;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class GroupMemberActivity extends BasePageActivity<GroupMember> {
	private int groupId;

	@Override
	protected final void loadPage(int clickPosition) {
		// Read from the list view's own adapter, so clickPosition is resolved against the rows
		// that view shows.
		GroupMember pushMsg = (GroupMember) listView.getRefreshableView().getAdapter()
				.getItem(clickPosition);
		if (pushMsg != null) {
			// Choosing yourself goes back to MyTimeListActivity; any other member opens
			// PetHisListActivity with that member's id as itWoid.
			if (UserSession.getInstance().getWoId() == pushMsg.id) {
				qBackToActivity(MyTimeListActivity.class, null);
			} else {
				Bundle bdl = new Bundle();
				bdl.putInt("itWoid", pushMsg.id);
				qStartActivity(PetHisListActivity.class, bdl);
			}
		}
	}

	@Override
	protected final void initData() {
		ParamGroupOffset offset = new ParamGroupOffset();
		offset.start = loadedCount;
		offset.num = pageSize;
		offset.groupId = groupId;
		startStringRequest(ServiceMap.GROUPMEMBERS, offset, AppConfig.TIME_INSTANCE);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		// Uses pageData's list, so pageData must exist before initViews runs, as onCreate ensures.
		listAdapter = new GroupMemberAdapter(this, pageData.getList());
		((GroupMemberAdapter)listAdapter).setListener(new GroupMemberClickListener(this));
	}
 

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview_line);
		setTitleBar(getResources().getString(R.string.group_member_title));
		// A missing bundle or a groupId of 0 or less leaves only the layout and title, and no
		// request is sent.
		if (myBundle != null && (groupId = myBundle.getInt("groupId")) > 0) {
			pageData = new GroupMemberData();
			initViews();
			scheduleLoad();
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GROUPMEMBERS == serviceMap) {
			GroupMembers msgData = (GroupMembers) data;
			if (msgData != null && msgData.getBstatus().getCode()== 0) {
				onPageLoaded(msgData.getData());
			}
		}
	}
}
