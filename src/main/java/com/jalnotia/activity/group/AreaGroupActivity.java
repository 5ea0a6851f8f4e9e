/*
 * Shows a paged list of groups fetched with RequestFactory.searchGroups(1, offset) and lets a
 * logged-in user join or quit each group. onCreate sends the first request. onResult appends each
 * successful, non-empty page to groups, advances loadedCount by pageSize and calls updateList.
 * updateList shows or removes the loading footer, installs a scroll listener that asks for the
 * next page near the bottom, and binds the adapter. The reachedEnd flag links the two: the
 * listener sets it before sending a request and onResult clears it, so scrolling sends no further
 * request until a non-empty page arrives.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.UserGroupInfo;
import com.jalnotia.net.response.UserGroups;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

/**
 * @Description: 地区小组列表
 */
public class AreaGroupActivity extends BaseActivity {

	/** 列表 */
	private ListView listView;
	/** 列表数据 */
	public UserGroups groups;
	/** 列表适配器 */
	GroupListAdapter adapter;
	boolean loading;
	/**
	 * Set by the scroll listener when it sends a page request and cleared by onResult when a
	 * non-empty page arrives. While it is true, scrolling requests nothing.
	 */
	boolean reachedEnd;
	/** 是否需要重新设置适配器 */
	private boolean needRebind;
	int offset = 0;
	/** 加载页数15 */
	private final int pageSize = 15;
	/** 已加载数据 */
	int loadedCount = 0;
	/** 加载更多 */
	private ProgressbarItemView footerView = null;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_area);
		adapter = new GroupListAdapter(this);
		footerView = new ProgressbarItemView(this);
		// updateList finds the footer by this tag, through findViewWithTag, to tell whether it is
		// already attached.
		footerView.setTag(30000);
	}

	/**
	 * 加入或退出小组，未登录时跳转登录
	 */
	private void toggleJoin(int position) {
		// The join flag is flipped locally and the adapter refreshed before the request is sent.
		// onResult handles only GROUPSEARCH responses, so the join or quit reply does not change
		// the list.
		if (UserSession.getInstance().isLoggedIn()) {
			if (groups.data.list.get(position).hadjoined) {
				groups.data.list.get(position).hadjoined = false;
				adapter.notifyDataSetChanged();
				RequestFactory.quitGroup(UserSession.getInstance().getUserId(),
						groups.data.list.get(position).id).execute(networkCallback);
			} else {
				groups.data.list.get(position).hadjoined = true;
				adapter.notifyDataSetChanged();
				RequestFactory.joinGroup(UserSession.getInstance().getUserId(),
						groups.data.list.get(position).id).execute(networkCallback);
			}
			adapter.notifyDataSetChanged();
		} else {
			// Without a session the user is sent to ShareMainActivity and the list is left as it
			// was.
			launchActivity(null, ShareMainActivity.class, true);
		}
	}

	/**
	 * 绑定数据
	 */
	private void updateList() {
		// loadedCount grows by pageSize for each page. With totalNum 40 the footer stays after
		// pages one and two (15, 30) and is removed after page three (45).
		if (groups.data.totalNum > loadedCount) {
			if (listView.findViewWithTag(30000) == null) {
				listView.addFooterView(footerView);
			}
		} else {
			if (listView.findViewWithTag(30000) != null) {
				listView.removeFooterView(listView.findViewWithTag(30000));
			}
		}
		listView.setOnScrollListener(new OnScrollListener() {// 监听是否滑到底部
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visbleCount,
					int total) {
				// With pageSize 15 and 31 rows (30 items plus footer), 31/15*15 is 30. A request
				// fires once the first visible position plus the visible count reaches 30 and the
				// last visible child's bottom fits inside the list.
				if (!reachedEnd) {
					if (total > pageSize
							&& (first + visbleCount) >= ((total / pageSize) * pageSize)
							&& view.getChildAt(visbleCount - 1).getBottom() <= view
							.getHeight()) {
						NetRequest request = RequestFactory
								.searchGroups(1, loadedCount);
						// Set before the request goes out, because onScroll keeps firing while the
						// response is pending.
						reachedEnd = true;
						request.execute(networkCallback);
					}
				}
			}
		});
		// On the first page (loadedCount 15) the adapter is always set. On later pages it is set
		// again only when needRebind, raised in onCreate's refill branch, asks for it once.
		if (loadedCount > pageSize) {
			if (needRebind) {
				listView.setAdapter(adapter);
				needRebind = false;
			}
		} else {
			listView.setAdapter(adapter);
			needRebind = false;
		}
		adapter.setOnGroupClickListener(new GroupListAdapter.OnGroupClickListener() {
					@Override
					public void doClick(int position, View v) {
					}
				});
		adapter.setOnJoinClickListener(new GroupListAdapter.OnJoinClickListener() {// 加入或退出小组
				@Override
				public void doClick(int position) {
					toggleJoin(position);
				}
			});
		// The adapter gets the same list object that onResult keeps appending to.
		adapter.setData(groups.data.list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_group);
		setTitleBarText(getString(R.string.group_all_title3));
		// A fresh screen starts from an empty UserGroups and a first request at offset 0, with a
		// loading indicator. If groups already holds items, the views are rebuilt and the list is
		// bound again without a request.
		if (groups == null) {
			initViews();
			groups = new UserGroups();
			needRebind = false;
			NetRequest request = RequestFactory.searchGroups(1,
					loadedCount);
			request.showLoading(getString(R.string.loading));
			request.execute(networkCallback);
		} else {
			if (groups!=null && groups.data.list.size() > 0) {
				needRebind = true;
				initViews();
				updateList();
			}
		}
	}

	@Override
	public final void onResult(NetworkParam result) {
		ResponseObject ret = result.result;
		if (ret.type == ServiceMap.GROUPSEARCH) {// 小组搜索
			UserGroups data = (UserGroups) ret.data;
			if (data.bstatus != null) {
				// 获取成功
				if (data.bstatus.code == 0) {
					// An empty page leaves reachedEnd set, so scrolling stops asking for more.
					if (data.data.list.size() > 0) {
						reachedEnd = false;
						groups.data.totalNum = data.data.totalNum;
						groups.data.list.addAll(data.data.list);
						// The count advances by a full page even when fewer items came back.
						loadedCount += pageSize;
						updateList();
					}
				}
			}
		}
	}

	@Override
	public final void onMessage(String msg) {
		super.onMessage(msg);
		if (msg != null) {
			if (!loading) {
				// adapter is null until initViews runs.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
