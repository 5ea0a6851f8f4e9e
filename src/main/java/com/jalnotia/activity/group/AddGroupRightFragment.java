/*
 * Paged list of groups of one type, shown in the right pane of the add-group screen. The type
 * comes from the "title" argument set by newInstance. It is sent as gtype, with loadedCount and
 * pageSize, in each group search, and only responses with status code 0 reach onPageLoaded.
 * toggleGroupJoin flips a row's joined flag at once, sends a quit or join request, redraws the
 * list and broadcasts action_add_del_group. Signed-out users are sent to login instead. Tapping a
 * row opens GroupDetailActivity with the group's id.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.group.GroupAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGroupSearch;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.UserGroupInfo;
import com.jalnotia.response.main.UserGroups;
import com.jalnotia.response.main.UserGroupsData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class AddGroupRightFragment extends BasePageFragment<UserGroupInfo> {
	 /**
	  * Group type read from the arguments in onCreate; it is 1-based when created by
	  * AddGroupActivity.
	  */
	 private int titleIndex;

	// Joins or leaves the group at the given position; asks for login when signed out.
	static void toggleGroupJoin(AddGroupRightFragment fragment, int position) {
		UserSession.getInstance();
		if (UserSession.isLogin()) {
			// The flag flips locally before the request is sent, so the row updates without
			// waiting. onMsgResponse handles only GROUPSEARCH, so the join or quit reply does not
			// change the flag.
			if (((UserGroupsData) fragment.pageData).list.get(position).hadjoined) {
				((UserGroupsData) fragment.pageData).list.get(position).hadjoined = false;
				ServiceMap service = ServiceMap.GROUPQUIT;
				UserSession.getInstance();
				fragment.startStringRequest(service, ParamFactory.getGroupQuitParams(UserSession.getUserId(), ((UserGroupsData) fragment.pageData).list.get(position).id), AppConfig.groupRequestFlags);
				fragment.listAdapter.notifyDataSetChanged();
			} else {
				((UserGroupsData) fragment.pageData).list.get(position).hadjoined = true;
				ServiceMap service = ServiceMap.GROUPADD;
				UserSession.getInstance();
				fragment.startStringRequest(service, ParamFactory.getGroupJoinParams(UserSession.getUserId(), ((UserGroupsData) fragment.pageData).list.get(position).id), AppConfig.groupRequestFlags);
				fragment.listAdapter.notifyDataSetChanged();
			}
			// Sent after either a join or a quit, so receivers registered for this action learn
			// that membership changed.
			fragment.getActivity().sendBroadcast(new Intent("action_add_del_group"));
			fragment.listAdapter.notifyDataSetChanged();
		} else {
			fragment.toMyLogin(null, ShareMainActivity.class, true);
		}
	}

	public static Fragment newInstance(int index) {
		Fragment fragment = new AddGroupRightFragment();
		Bundle bundle = new Bundle();
		// Stored under "title" and read back in onCreate as titleIndex.
		bundle.putInt("title", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	 @Override
	public void onClick(View v) {
	}

	 @Override
	protected final void onMsgResponse(ServiceMap service, Data response) {
		if (service == ServiceMap.GROUPSEARCH) {
			UserGroups datas = (UserGroups) response;
			// A null response or a non-zero status code is ignored, and the list stays as it was.
			if (datas != null && datas.getBstatus().getCode() == 0)
				onPageLoaded(datas.getData());
		}

	}

	@Override
	protected final void loadPage(int position) {
		Bundle bundle = new Bundle();
		// The item is read through the list view's own adapter; a null item opens nothing.
		UserGroupInfo data = (UserGroupInfo) listView.i().getAdapter().getItem(position);
		if (data != null) {
			bundle.putInt("groupId", data.id);
			qStartActivity(GroupDetailActivity.class, bundle);
		}

	}

	@Override
	protected final void initData() {
		ParamGroupSearch params = new ParamGroupSearch();
		params.gtype = titleIndex;
		// start is the number of items already loaded. For example, with pageSize 20 and one page
		// loaded, the next request asks for 20 items starting at 20.
		params.start = loadedCount;
		params.num = pageSize;
		startStringRequest(ServiceMap.GROUPSEARCH, params, AppConfig.indicatorSizes);
	}

	@Override
	protected final String getEmptyNotice() {
		return getString(R.string.net_connect_error_msg);
	}

	@Override
	protected final void createAdapter() {
		// The adapter gets a GroupRightItemListener bound to this fragment for its item actions.
		listAdapter = new GroupAdapter(getActivity(), pageData.getList());
		((GroupAdapter) listAdapter).setListener(new GroupRightItemListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleIndex = getArguments().getInt("title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		fragmentView = inflateView(R.layout.listview_noline_verifyloginstatus_clicktotop);
		initViews();
		listView.setBackgroundColor(getResources().getColor(R.color.white));
		// When the view is recreated and items are already loaded, the list is redrawn from them.
		// Otherwise an empty UserGroupsData is set and the progress bar is shown until the first
		// search returns.
		if (pageData != null && pageData.getList().size() > 0) {
			needsReload = true;
			updateListView();
		} else {
			pageData = new UserGroupsData();
			showProgressBar();
		}
		initViews();
		return fragmentView;
	}
}
