/*
 * Paged user list screen. onCreate reads a search type and title from extras and sends the first
 * request. Each USERLIST result is then merged into the shared searchResult, which is handed to
 * the adapter. Setting pageIndex to 2 marks the next successful result as a fresh load, so it
 * clears the stored users and the loaded count before appending. A footer view tagged 30000 is
 * shown while more users remain and removed once the count is reached. Pull-to-refresh reruns
 * loadData, and follow or unfollow requests reuse the same network handler.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.UserListAdapter;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.request.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.SearchAround;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class UserInfoListActivity extends BaseActivity implements RefreshListener {
	private String title;
	UserListAdapter adapter;
	private ListView listView;
	private BounceLayout bounceLayout;
	int searchType;
	/**
	 * Set to 2 after each first-page request, and read in onNetworkResult to decide whether to
	 * reset the accumulated list.
	 */
	int pageIndex = 1;
	int offset = 0;
	private final int pageCount = 20;
	/**
	 * Grows by a full pageCount per non-empty page, however many users the page actually held.
	 */
	int loadedCount = 0;
	private ProgressbarItemView loadingFooter;
	boolean loading = false;
	SearchAround searchResult;

	
	private void loadData() {
		 // The first argument 0 requests the first page. The result comes back through
		 // onNetworkResult.
		 RequestFactory.getUserList(0, searchType).send(networkHandler);
		 pageIndex = 2;
		 bounceLayout.setDonwRefresh();
	}

	// followState 0 follows the user, any other value cancels the follow
	void changeFollow(int targetId, int followState) {
		// Only the follow path shows the progress bar. Unfollow sends its request without one.
		if (followState == 0) {
			RequestFactory.addFollow(UserSession.getInstance().getUserId(), targetId).send(networkHandler);
			showProgressBar();
		} else {
			RequestFactory.cancelFollow(UserSession.getInstance().getUserId(), targetId).send(networkHandler);
		}
	}
	
	@Override
	public final void onNetworkResult(NetworkParam param){
		 ResponseObject result = param.result;
		 if (result.type == ServiceMap.USERLIST) {
			 loading = false;
			 SearchAround usersaround = (SearchAround) result.data;
				
				if (usersaround != null && usersaround.bstatus != null) {
					if (usersaround.bstatus.code == 0) {
						// A fresh load clears earlier users before appending, so a refresh
						// replaces the list instead of duplicating it.
						if (pageIndex == 2) {
							bounceLayout.hideHeader();
							searchResult.data.users.clear();
							loadedCount = 0;
						}
						// An empty page, even after earlier pages loaded, hides the whole bounce
						// layout.
						if (usersaround.data.users.size() > 0) {
							bounceLayout.setVisibility(View.VISIBLE);
							searchResult.data.totalNum=usersaround.data.totalNum;
							searchResult.data.users.addAll(usersaround.data.users);
							loadedCount+=pageCount;
							if (searchResult.data.users.size() > 0) {
								// For example, with totalNum 45, the first page makes loadedCount
								// 20 and adds the footer. The third page makes it 60, which is not
								// below 45, so the footer is removed.
								if (searchResult.data.totalNum > loadedCount) {

									// The 30000 tag identifies the footer, so the check keeps it
									// from being added twice.
									if (listView.findViewWithTag(30000) == null) {
										listView.addFooterView(loadingFooter);
									}

								}else{
									if (listView.findViewWithTag(30000) != null) {
										listView.removeFooterView(listView.findViewWithTag(30000));
									}
								}
								// True only for the first page after a reset, so the adapter is
								// attached once and later pages just refresh its data.
								if (loadedCount <= pageCount) {
									listView.setAdapter(adapter);
								}
								// These listeners are rebuilt on every successful non-empty page
								// and replace the previous ones.
								listView.setOnItemClickListener(new ItemClickListener(UserInfoListActivity.this));
								adapter.setAvatarListener(new UserAvatarClickListener(UserInfoListActivity.this));
								adapter.setFollowListener(new UserFollowClickListener(UserInfoListActivity.this));
								adapter.setData(searchResult.data.users);
								adapter.notifyDataSetChanged();
                                listView.setOnScrollListener(new UserListScrollListener(UserInfoListActivity.this));
							}else {
								bounceLayout.setVisibility(View.GONE);
							}
						}else {
                            bounceLayout.setVisibility(View.GONE);
						}
					}else {
						if (pageIndex == 2) {
							bounceLayout.hideHeader();
                        }
						
					}
					
				}else {
					if (pageIndex == 2) {
						bounceLayout.hideHeader();
					}
					
                }
		 }
	}

	
	@Override
	public final void onStatusUpdate(String url) {
		super.onStatusUpdate(url);
		if (url != null) {
				if (adapter != null) {
					// Skips the refresh while the list is scrolling. A later update with a
					// non-null url refreshes it.
					if (!UserSession.getInstance().isScrolling) {
						adapter.notifyDataSetChanged();
					}
				}

			}
	}
	
	@Override
	public final void onRefresh() {
		 loadData();
	}


	@Override
	public final void onLoadError(int method) {
	    super.onLoadError(method);
	    // Ends the pull-down animation on any load error, so the header does not stay open.
	    bounceLayout.hideHeader();
	}


	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_refresh_listview1);
		// Without extras, searchType stays 0 and title stays null when passed to initTitle.
		if (extras!=null) {
			searchType  = extras.getInt("wType");
			title = extras.getString("title");
		}
		initTitle(title);
		listView = (ListView) findViewById(R.id.listview);
		loadingFooter = new ProgressbarItemView(this);
		loadingFooter.setTag(30000);
		bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
		bounceLayout.initLayout();
		bounceLayout.setonRefreshListener(this);
		adapter = new UserListAdapter(this);
		adapter.init();
		// Must exist before loadData, because the result handler appends into its user list.
		searchResult = new SearchAround();
		loadData();
	}

}
