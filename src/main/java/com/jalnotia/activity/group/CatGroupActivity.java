/*
 * Shows a paged list of groups fetched with RequestFactory.searchGroups(3, offset) in the lv_cat
 * list and lets a logged-in user join or quit each group. onCreate sends the first request. Each
 * successful, non-empty page that reaches onResult is appended to groups, loadedCount advances by
 * pageSize, and updateList runs. updateList attaches or removes the loading footer, sets a scroll
 * listener that requests the next page near the bottom, and binds the adapter. reachedEnd is
 * raised by the listener when it sends a request and lowered by onResult, which keeps scrolling
 * from sending another request before a non-empty page comes back.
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
 * @Description: 小组列表
 */
public class CatGroupActivity extends BaseActivity {

	/** 列表 */
	private ListView listView;
	/** 列表数据 */
	public UserGroups groups;
	/** 列表适配器 */
	GroupListAdapter adapter;
	boolean loading;
	/**
	 * True from the moment the scroll listener sends a page request until onResult receives a
	 * non-empty page. While true, the listener sends nothing.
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
		listView = (ListView) findViewById(R.id.lv_cat);
		adapter = new GroupListAdapter(this);
		footerView = new ProgressbarItemView(this);
		// This tag is what updateList passes to findViewWithTag to see whether the footer is
		// attached.
		footerView.setTag(30000);
	}

	/**
	 * 加入或退出小组，未登录时跳转登录
	 */
	private void toggleJoin(int position) {
		// The joined flag is changed in the list and shown at once, before the request is sent.
		// onResult reacts only to GROUPSEARCH, so the join or quit response leaves the list
		// unchanged.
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
			// A user who is not logged in goes to ShareMainActivity instead, and nothing in the
			// list changes.
			launchActivity(null, ShareMainActivity.class, true);
		}
	}

	/**
	 * 绑定数据
	 */
	private void updateList() {
		// loadedCount rises by 15 for each page. With totalNum 20 the footer is added after the
		// first page (15) and removed after the second (30).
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
							@Override
							public void onScrollStateChanged(
									AbsListView view, int scrollState) {
							}

							@Override
							public void onScroll(AbsListView view,
									int firstVisibleItem,
									int visibleItemCount, int totalItemCount) {
								if (!reachedEnd) {
									// With 46 rows (45 items plus footer), 46/15*15 is 45. The
									// next page is requested when firstVisibleItem plus
									// visibleItemCount reaches 45 and the last visible child ends
									// within the list's height.
									if (totalItemCount > pageSize
											&& (firstVisibleItem + visibleItemCount) >= ((totalItemCount / pageSize) * pageSize)
											&& view.getChildAt(
													visibleItemCount - 1)
													.getBottom() <= view
													.getHeight()) {
										// The offset passed is loadedCount, the count of rows
										// already asked for. The first argument matches the one
										// used in onCreate.
										NetRequest request = RequestFactory.searchGroups(3,
												loadedCount);
										// Raised before execute, because onScroll fires repeatedly
										// while the response is still pending.
										reachedEnd = true;
										request.execute(networkCallback);
									}
								}
							}
						});
		// Up to the first page the adapter is always set. After that it is set again only once,
		// when needRebind was raised by onCreate's refill branch.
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
		// The adapter shares the list object that onResult appends each new page to.
		adapter.setData(groups.data.list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cat_group);
		setTitleBarText(getString(R.string.group_all_title7));
		// With no groups yet, an empty UserGroups is created and the first page is requested at
		// offset 0 behind a loading indicator. With groups already filled, the views are rebuilt
		// and rebound without a request.
		if (groups == null) {
			initViews();
			needRebind = false;
			groups = new UserGroups();
			NetRequest request = RequestFactory.searchGroups(3,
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
					// An empty page leaves reachedEnd set, which stops further scroll requests.
					if (data.data.list.size() > 0) {
						reachedEnd = false;
						groups.data.totalNum = data.data.totalNum;
						groups.data.list.addAll(data.data.list);
						// Advances by a whole page even when fewer items arrived.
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
				// adapter stays null until initViews has run.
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
