/*
 * Paged list of users for one list type, chosen through newInstance. onCreateView reads the type,
 * creates empty page data and starts loading; initData sends a USERLIST request for the next page,
 * successful responses go to onPageLoaded, and item actions reach the adapter's
 * StarDarenItemListener.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.share.StarDarenAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamWenWenList;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.SearchAround;
import com.jalnotia.response.main.SearchAroundData;
import com.jalnotia.response.main.SearchAroundUser;
import com.jalnotia.utils.business.FollowHelper;
import com.jalnotia.utils.business.ServiceMap;

public class StarDarenListFragment extends BasePageFragment<SearchAroundUser> {
	/**
	 * Sent as wtype in every request; when it is 2 the adapter also shows star names.
	 */
	private int listType;

	/**
	 * Toggles follow on the user at the given position, passing whether that user is a friend now
	 * (isfriend above zero) and a callback built with this fragment and position.
	 */
	static void changeFollow(StarDarenListFragment fragment, int position) {
		FollowHelper.getInstance().changeFollow(fragment.getActivity(),
				fragment.handler,
				((SearchAroundData) fragment.pageData).list.get(position).id,
				((SearchAroundData) fragment.pageData).list.get(position).isfriend > 0,
				fragment.getActivity().getClass(),
				new FriendStatusCallback(fragment, position));
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.USERLIST == serviceMap) {
			SearchAround rep = (SearchAround) data;
			if (rep != null && rep.getBstatus().getCode() == 0) {
				onPageLoaded(rep.getData());
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void loadPage(int page) {
		Bundle bundle = new Bundle();
		// Here the page argument is used as an adapter position: the user at that row opens in
		// PetHisListActivity with its id as itWoid, and a null item opens nothing.
		SearchAroundUser itemData = (SearchAroundUser) listView
				.i().getAdapter().getItem(page);
		if (itemData != null) {
			bundle.putInt("itWoid", itemData.id);
			qStartActivity(PetHisListActivity.class, bundle);
		}
	}

	@Override
	protected void initData() {
		ParamWenWenList param = new ParamWenWenList();
		param.start = loadedCount;
		param.num = pageSize;
		param.wtype = listType;
		startStringRequest(
				ServiceMap.USERLIST,
				param,
				AppConfig.CACHE_TYPE_NOCACHE);
	}

	public static Fragment newInstance(int type) {
		Fragment f = new StarDarenListFragment();
		Bundle args = new Bundle();
		args.putInt("title", type);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The type is read from the arguments on every view creation; newInstance stores it under
		// the "title" key.
		listType = getArguments().getInt("title");

		fragmentView = inflateView(R.layout.listview_noline);
		pageData = new SearchAroundData();
		initViews();
		showProgressBar();
		return fragmentView;
	}

	@Override
	protected String getEmptyNotice() {
		return null;
	}

	@Override
	protected void createAdapter() {
		listAdapter = new StarDarenAdapter(getActivity(), pageData.getList());
		((StarDarenAdapter) listAdapter).setShowStarName(2 == listType);
		((StarDarenAdapter) listAdapter).setListener(new StarDarenItemListener(
				this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("title", listType);
	}
}
