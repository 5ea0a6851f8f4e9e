/*
 * Shows one expert's profile header above a pull-to-refresh list of comments for the expertId in
 * the launch extras; without extras the activity finishes. Loading runs in two steps, both through
 * onNetworkResult. The header response fills HeadView_ExpertPersonalCenter, creates the adapter
 * and list header on first use, and requests the first comment page in replace mode. The comment
 * response then merges the page and adds or removes the progress footer depending on whether more
 * comments remain. Refresh, last-item and scroll events go to listener objects built with this
 * activity.
 */
package com.jalnotia.activity.expertquery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.ExpertInfo;
import com.jalnotia.net.response.GetExpertCommentList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DialogUtils;
import com.jalnotia.utils.net.ServiceMap;

public class ExpertPersonalCenterActivity extends BaseActivity {

	/**
	 * Set by a successful header response. The store link reads it, and that link's listener is
	 * attached only after it is set.
	 */
	private ExpertInfo expertInfo;
	/**
	 * Progress row tagged 30000, attached as a list footer while totalNum is greater than
	 * loadedCount.
	 */
	private ProgressbarItemView footerView;
	private PullToRefreshListView pullListView;
	private PersonalCommentAdapter commentAdapter;
	/**
	 * When loadMode is 2, the next comment page replaces the list instead of being appended to it.
	 */
	int expertId, loadMode,pageIndex;
	View toTopView;

	HeadView_ExpertPersonalCenter headView;
	private final int pageSize = 15;
	/**
	 * Accumulates every comment page received; each response's items and totalNum are merged into
	 * it.
	 */
	GetExpertCommentList commentList;
	/**
	 * Grows by pageSize for each non-empty page, not by the real item count, so a short last page
	 * also adds 15.
	 */
	int loadedCount = 0;
	/**
	 * firstLoad decides whether the loading dialog is shown. loadingMore is cleared on failure and
	 * after any page past the first. expanded records whether the description shows all its lines.
	 */
	boolean firstLoad = true, loadingMore = false, expanded = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new ExpertDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_bg_white2);
		commentList =new GetExpertCommentList();
		setTitleBar(getString(R.string.online_qa_title), false);
		if (extras != null) {
			expertId = extras.getInt("expertId");

			headView = new HeadView_ExpertPersonalCenter(this, null);
			toTopView = findViewById(R.id.v_totop);
			pullListView = (PullToRefreshListView) findViewById(R.id.listview);
			pullListView.setScrollingWhileRefreshingEnabled(true);
			pullListView.setMode(Mode.PULL_FROM_START);
			footerView = new ProgressbarItemView(this);
			// The tag lets onNetworkResult check whether the footer is currently attached.
			footerView.setTag(30000);
			pullListView
					.setOnRefreshListener(new RefreshListener(
							ExpertPersonalCenterActivity.this));
			pullListView
					.setOnLastItemVisibleListener(new LastItemVisibleListener(
							ExpertPersonalCenterActivity.this));
			pullListView.setOnScrollListener(new ListScrollListener(
					ExpertPersonalCenterActivity.this));
			// Puts the list into its refreshing state; onRefreshComplete in either network
			// callback ends it.
			pullListView.setRefreshing();
		} else {
			finish();
		}

	}

	// Requests the expert's header info; the loading dialog is shown only on the first load.
	void loadExpertHead() {
		NetworkRequest request = CommentApi.getExpertDetailHead(expertId);
		if (firstLoad && pageIndex == 0) {
			firstLoad = false;
			request.showLoading(getString(R.string.loading), new boolean[0]);
		}
		request.send(networkHandler);
	}

	@Override
	public final void onNetworkResult(NetworkParam networkParam) {
		super.onNetworkResult(networkParam);
		// Every response, of either type, attaches the back-to-top click and ends the refreshing
		// state.
		toTopView.setOnClickListener(this);
		pullListView.onRefreshComplete();

		ResponseObject response = networkParam.result;
		if (response.type == ServiceMap.GETEXPERTDETAIL) {
			// This local shadows the field. The page is read from the local and merged into
			// this.commentList.
			GetExpertCommentList commentList = (GetExpertCommentList) response.data;

			if (commentList != null) {
				if (commentList.bstatus != null
						&& commentList.bstatus.code == 0) {
					// An empty page leaves the items, footer, loadedCount and loadingMore
					// unchanged, and the adapter is not notified.
					if (commentList.data.list.size() > 0) {
						// In replace mode the old items and count are cleared before the merge, so
						// a reload does not duplicate rows.
						if (loadMode == 2) {
							this.commentList.data.list.clear();
							loadedCount = 0;
						}

						this.commentList.data.totalNum = commentList.data.totalNum;
						this.commentList.data.list
								.addAll(commentList.data.list);
						loadedCount += pageSize;
						// Example with totalNum 40: the first two pages give loadedCount 15 and 30
						// and keep the footer. The third gives 45, which removes it. The tag
						// lookup stops the footer from being added twice.
						if (this.commentList.data.totalNum > loadedCount) {
							Object searchFootView = pullListView
									.findViewWithTag(30000);
							if (null == searchFootView) {
								((ListView) pullListView.getRefreshableView())
										.addFooterView(footerView);
							}

						} else {
							Object searchFootView = pullListView
									.findViewWithTag(30000);
							if (null != searchFootView) {
								((ListView) pullListView.getRefreshableView())
										.removeFooterView(pullListView
												.findViewWithTag(30000));
							}
						}
						commentAdapter.setList(this.commentList.data.list);
						commentAdapter.notifyDataSetChanged();
						// Cleared only once loadedCount is past one page, so the first page leaves
						// loadingMore as it was.
						if (loadedCount > pageSize) {
							loadingMore = false;
						}
					}

				}
			}
		} else if (response.type == ServiceMap.GETEXPERTDETAILHEAD) {
			ExpertInfo info = (ExpertInfo) response.data;
			if (info != null) {
				// Only a non-null body with status code 0 updates the header and triggers the
				// comment request.
				if (info.bstatus != null && info.bstatus.code == 0) {
					expertInfo = info;
					if (expertInfo != null) {
						headView.openLayout.setOnClickListener(this);
						ImageLoader.getInstance()
								.displayImage(expertInfo.data.icon, headView.headImage);
						if (!TextUtils.isEmpty(expertInfo.data.sign)) {
							headView.descText.setVisibility(View.VISIBLE);
							headView.descText
									.setText(expertInfo.data.sign);
						} else {
							headView.descText.setVisibility(View.GONE);
						}
						headView.goodAtText
								.setText(expertInfo.data.skills);
						headView.nameText.setText(expertInfo.data.name
								+ " - " + expertInfo.data.leveldesc);
						headView.goodCountText
								.setText(String
										.valueOf(expertInfo.data.stat.topicnum));
						headView.goodRateText
								.setText(expertInfo.data.stat.praiserate
										+ "%");
						headView.hospitalText
								.setText(expertInfo.data.storename);
						headView.seeText.setOnClickListener(this);
						// The header view is added before setAdapter, as older ListView versions
						// require. The adapter is created once; later header loads only refresh
						// it.
						if (commentAdapter == null) {
							commentAdapter = new PersonalCommentAdapter(this,
									this);
							((ListView)pullListView.getRefreshableView()).addHeaderView(headView);
							((ListView) pullListView.getRefreshableView())
									.setAdapter(commentAdapter);
							commentAdapter
							.setItemClickListener(new AdapterItemClickListener(
									this));
						} else {
							commentAdapter.notifyDataSetChanged();
						}
						
						handler.postDelayed(new HeaderDelayRunnable(this), 200);
						
					}
					
					// Every header load restarts the comments at offset 0 in replace mode.
					loadedCount=0;
					loadMode=2;
					CommentApi.getExpertCommentList(expertId, loadedCount).send(networkHandler);
				}
			}

		}
	}

	@Override
	public final void onNetworkFailed(int apiKey) {
		super.onNetworkFailed(apiKey);
		// On failure, loadingMore is cleared and the refreshing state ends.
		loadingMore = false;
		pullListView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_totop:
			((ListView) pullListView.getRefreshableView()).setSelection(0);
			break;
		case R.id.tv_see:
			Bundle mBundle = new Bundle();
			// expertInfo is set here, because seeText gets this listener only after a header load
			// succeeds.
			mBundle.putInt("storeId", expertInfo.data.storeid);
			mBundle.putInt("distance", 0);
			DialogUtils.launchActivity(this,
					StoreDetailActivity.class, mBundle);
            break;
        case R.id.lay_open:
            // Switches the description between 3 lines and 100 lines, swapping the label and the
            // arrow image to match.
            if (expanded) {
                headView.openText.setText(getResources().getString(R.string.expert_open));
                headView.openImage.setImageResource(R.drawable.lingyang_arror_down);
                expanded = false;
                headView.setMaxLine(3);
            } else {
                headView.openText.setText(getResources().getString(R.string.expert_close));
                headView.openImage.setImageResource(R.drawable.lingyang_arror_up);
                expanded = true;
                headView.setMaxLine(100);
            }
            break;
		}
	}
}
