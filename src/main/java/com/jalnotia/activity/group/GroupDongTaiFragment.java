/*
 * Shows a paged list of posts fetched for the current woId under a header of groups, or a login
 * prompt when nobody is signed in. initViews builds the header and the prompt. initData sends the
 * groups request with the first page and a posts request for every page, and onMsgResponse routes
 * each reply to the header or to onPageLoaded. The noLogin flag is kept in step with the session
 * by refreshData and onResume. A broadcast receiver, live from onActivityCreated to onDestroy,
 * reloads the groups when told to.
 */
package com.jalnotia.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.group.TopicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamOffset1;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeGroups;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.response.main.TieziListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.group.GroupDongTailTop;

public class GroupDongTaiFragment extends BaseGroupPostsFragment {

	private GroupDongTailTop header;
	private MyTimeGroups myTimeGroups;

	private AddDelGroupReceiver addDelReceiver;

	private View noLoginView;
	private TextView noLoginTitle;
	private TextView loginButton;
	private ImageView noLoginImage;
	private TextView noLoginNotice;
	/**
	 * True while the login prompt is showing; onResume compares it with the session to catch a
	 * login or logout that happened while this fragment was paused.
	 */
	private boolean noLogin;  

	/**
	 * Rebinds the header groups and notifies whichever adapter is active, with the empty adapter
	 * taking precedence, so the header row is redrawn.
	 */
	private void updateHeader(MyTimeGroups myGroups) {
		header.bindGroups(myGroups.data);
		if (emptyAdapter != null){
			emptyAdapter.notifyDataSetChanged();
		} else if (listAdapter != null){
            listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GROUPDONGTAI == serviceMap) {
			TieziList msgData = (TieziList) data;
			// Replies with a non-zero status code are dropped, so the paging state stays as it
			// was.
			if (msgData != null && msgData.getBstatus().getCode() == 0) {
				onPageLoaded(msgData.data);
			}
		}else if (ServiceMap.MYTIMEGROUPS == serviceMap) {
			// Stored before the status check, so refreshData later treats any non-null reply as
			// cached groups.
			myTimeGroups = (MyTimeGroups) data;
			if (myTimeGroups != null && myTimeGroups.bstatus.code == 0) {
				updateHeader(myTimeGroups);
			} 
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		
		// Set after super.initViews(); every posts request asks for 12 items.
		pageSize = 12;
		
		header = new GroupDongTailTop(getActivity(), null);
		// The header row starts hidden.
		header.rootLayout.setVisibility(View.GONE);
		listView.getRefreshableView().addHeaderView(header);
		
		noLoginView = fragmentView.findViewById(R.id.rl_nologin);
		noLoginTitle = (TextView) fragmentView.findViewById(R.id.tv_text1);
		loginButton = (TextView) fragmentView.findViewById(R.id.ib_login);
		noLoginImage = (ImageView)fragmentView.findViewById(R.id.iv_image2);
		 
		noLoginNotice = (TextView)fragmentView.findViewById(R.id.tv_nologin_notice);
		loginButton.setVisibility(View.VISIBLE);
		noLoginTitle.setVisibility(View.GONE);
		
		// The prompt image is scaled to 180 dp through the bitmap cache.
		noLoginImage.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.share_all_nologin_bg, (int) MiscUtils.dpToPx(180.0f), getActivity()));
		loginButton.setOnClickListener(new GroupDongTaiLoginListener(this));
		loginButton.setText(getResources().getString(R.string.login_quick));
		noLoginNotice.setText(getResources().getString(R.string.my_group_nologin));
		
		listView.setOnScrollListener(new GroupDongTaiScrollListener(this));
	}

	@Override
	protected final void initData() {
		// Groups are fetched only with the first page (loadedCount 0), so loading later pages does
		// not reload the header.
		if (loadedCount == 0){
			startStringRequest(ServiceMap.MYTIMEGROUPS, ParamFactory.createOffsetLarge(UserSession.getInstance().getWoId()), AppConfig.TIME_INSTANCE);
		}
		ParamOffset1 offset = new ParamOffset1();
		// start is the number of posts already loaded: after two full pages it is 24, which asks
		// for posts 24 to 35.
		offset.start = loadedCount;
		offset.woId = UserSession.getInstance().getWoId();
		offset.num = pageSize;
		startStringRequest(ServiceMap.GROUPDONGTAI, offset, AppConfig.TIME_INSTANCE);
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	protected final void createAdapter() {
		// super.createAdapter() must leave a TopicAdapter in listAdapter, or these casts throw
		// ClassCastException.
		super.createAdapter();
		((TopicAdapter)listAdapter).hideViewCount();
		((TopicAdapter)listAdapter).setItemWidth(getScreenWidthPixels());
	}

	@Override
	public final void refreshData() {
		// Reuses cached posts and groups. Without cached posts it resets paging and shows progress
		// if logged in, or shows the login prompt if not.
		boolean updated = false;
		if ((pageData != null && pageData.getList().size() > 0)
				|| (myTimeGroups != null)) {
			needsReload = true;
			if (pageData != null && pageData.getList().size() > 0) {
				updateListView();
				updated = true;
			}
			if (myTimeGroups != null){
				updateHeader(myTimeGroups);
			}
		}
		// Cached groups alone do not set updated, so with groups but no posts the login check
		// below still runs and, when signed in, resets pageData.
		if (!updated){
			if (UserSession.getInstance().isLoggedIn()){
				noLogin = false;
				noLoginView.setVisibility(View.GONE);
				pageData = new TieziListData();
				showProgressBar();
			}else {
				noLogin = true;
				noLoginView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addDelReceiver = new AddDelGroupReceiver();
		// Must stay paired with unregisterReceiver in onDestroy on the same activity; a receiver
		// left registered leaks.
		getActivity().registerReceiver(addDelReceiver, new IntentFilter("action_add_del_group"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_totop:
			// Position 0 is the header row, so this scrolls to the very top.
			listView.getRefreshableView().setSelection(0);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(addDelReceiver);
	}

	final class AddDelGroupReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only the groups header is reloaded; the posts list is left as is.
			startStringRequest(ServiceMap.MYTIMEGROUPS, ParamFactory.createOffsetLarge(UserSession.getInstance().getWoId()), AppConfig.TIME_INSTANCE);
		}

	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Covers session changes made elsewhere: a new login hides the prompt and starts a fresh,
		// empty page set with progress shown, and a logout shows the prompt.
		if(noLogin && UserSession.getInstance().isLoggedIn()){
			noLogin = false;
			noLoginView.setVisibility(View.GONE);
			pageData = new TieziListData();
			showProgressBar();
		}else if (!noLogin && !UserSession.getInstance().isLoggedIn()){
			noLogin = true;
			noLoginView.setVisibility(View.VISIBLE);
		}
	}
}
