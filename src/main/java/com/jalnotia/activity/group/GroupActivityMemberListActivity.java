/*
 * Shows a paged list of the people signed up for one activity, identified by "eventid" in the
 * bundle, and lets a member's sign-up be refused. The paging base calls loadData to request a
 * page, and onMsgResponse passes each returned page to onPageLoaded. The adapter is told whether
 * the viewer is the creator and reports refusals through a listener. Each refusal sends its own
 * request, and a successful reply triggers reloadData.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.group.GroupActivityMemberAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.ParamOffline;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GroupActivityMember;
import com.jalnotia.response.main.GroupActivityMemberData;
import com.jalnotia.response.main.GroupActivityMemberItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class GroupActivityMemberListActivity extends
		BasePageActivity<GroupActivityMemberItem> {
	/**
	 * Left empty; pages are fetched through loadData instead.
	 */
	@Override
	protected final void loadPage(int tag) {
	}

	int eventId;
	
	private boolean isCreator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		setTitleBar(getResources().getString(R.string.activity_signup_title));
		if (myBundle != null) {
			eventId = myBundle.getInt("eventid");
			isCreator = myBundle.getBoolean("isCreater");
			// Without a positive event id nothing is set up or requested.
			if (eventId > 0) {
				pageData = new GroupActivityMemberData();
				initViews();
				reloadData();
			}
		}
	}

	@Override
	protected final void loadData() {
		ServiceMap map = ServiceMap.GROUPACTIVITYMEMBER;
		UserSession.getInstance();
		String token = UserSession.getToken();
		UserSession.getInstance();
		int tid = UserSession.getTid();
		int num = this.pageSize;
		// The next page starts after the rows already loaded; e.g. with 20 loaded and pageSize 20,
		// the request asks for 20 from offset 20.
		int start = this.loadedCount;
		int eventId = this.eventId;
		ParamOffline offline = new ParamOffline();
		offline.start = start;
		offline.num = num;
		offline.token = token;
		offline.tid = tid;
		offline.eventid = eventId;
		startStringRequest(map, offline, AppConstants.PAGE_REQUEST_MODE);
	}

	@Override
	protected final void createAdapter() {
		// The creator flag and the current page list are handed to the adapter, and the listener
		// routes refusals back to this activity.
		this.listAdapter = new GroupActivityMemberAdapter(isCreator,this, this.pageData.getList(), this.tag);
		((GroupActivityMemberAdapter)this.listAdapter).setOnRefuseSomeOneListener(new GroupActivityMemberAdapter.OnRefuseSomeOneListioner() {

			@Override
			public void onRefuseSomeOne(String memberid) {
				userRefuseSomeOneInThisActive(eventId, memberid);
			}
		});
	}

	/** Refuses one member's sign-up (the creator only). */
	final void userRefuseSomeOneInThisActive(int eventId, String memberid) {
		ParamOffline offline = new ParamOffline();
		offline.eventid = eventId;
		// The member id arrives as a string and is parsed to the integer the request expects.
		offline.targetwoid = Integer.parseInt(memberid);
		startStringRequest(ServiceMap.OFFLINEREFUSESOMEONE, offline, AppConstants.PAGE_REQUEST_MODE);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onMsgResponse(ServiceMap subMap, Data response) {
		if (ServiceMap.GROUPACTIVITYMEMBER == subMap) {
			GroupActivityMember data = (GroupActivityMember) response;
			if (data != null) {
				if (data.getBstatus().getCode() == 0) {
					onPageLoaded(data.getData());
				}
			}
		} else if (ServiceMap.OFFLINEREFUSESOMEONE == subMap) {
			if (response != null) {
				if (response.getBstatus().getCode() == 0) {
					// Reloads after a successful refusal so the list shows the updated sign-ups.
					reloadData();
				}
			}
		}
	}

	@Override
	protected final String getCacheKey() {
		return null;
	}

}
