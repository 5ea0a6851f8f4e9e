/*
 * Paged weekly list screen that requests WEEKDAREN data and gathers each page into darenData,
 * which backs a DarenAdapter built with the screen's category. pageIndex 2 marks a fresh load: the
 * next non-empty success clears the stored list and resets loadedCount before appending. A footer
 * tagged 30000 signals more pages until loadedCount reaches totalNum. onCreate and onRefresh send
 * the same first-page request, and the base class's onNetworkResult runs after this one's own
 * handling.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.request.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.shareoptimize.WeekDaren;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class WeekDarenActivity extends BaseActivity implements RefreshListener {
	WeekDaren darenData;
	DarenAdapter adapter;
	private ListView listView;
	private BounceLayout bounceLayout;
	boolean loading = false;
	private ProgressbarItemView loadingFooter = null;
	/**
	 * Each non-empty page adds 12 to loadedCount. For example, with totalNum 30, loadedCount goes
	 * 12, 24, 36, and the footer is removed once 36 is no longer below 30.
	 */
	private final int pageCount = 12;
	int loadedCount = 0;
	int pageIndex = 1;
	int itemCount = 0;
	private int category;

	@Override
	public final void onNetworkResult(NetworkParam param) {
		ResponseObject res = param.result;
		if (res.type == ServiceMap.WEEKDAREN) {
			loading = false;
			WeekDaren weekdarendata = (WeekDaren) res.data;
			if (weekdarendata != null && weekdarendata.bstatus != null) {
				if (weekdarendata.bstatus.code == 0) {
					// Unlike the user list screen, an empty page leaves the list visible and only
					// closes the refresh header on a fresh load.
					if (weekdarendata.data.list.size() > 0) {
						if (pageIndex == 2) {
							bounceLayout.hideHeader();
							darenData.data.list.clear();
							loadedCount = 0;
						}
						darenData.data.totalNum = weekdarendata.data.totalNum;
						darenData.data.list.addAll(weekdarendata.data.list);
						loadedCount += pageCount;
						if (darenData.data.list != null && darenData.data.list.size() > 0) {
							if (darenData.data.totalNum > loadedCount) {
								// The footer's 30000 tag is how its presence is detected, so it is
								// never added twice.
								if (listView.findViewWithTag(30000) == null) {
									listView.addFooterView(loadingFooter);
								}

							} else {
								if (listView.findViewWithTag(30000) != null) {
									listView.removeFooterView(listView.findViewWithTag(30000));
								}
							}
							listView.setOnScrollListener(new WeekDarenScrollListener(this));

							// Only the first page after a reset attaches the adapter. Later pages
							// update the same adapter's data.
							if (loadedCount <= pageCount) {
								listView.setAdapter(adapter);
							}
							adapter.setItemClickListener(new DarenItemClickListener(this));
							adapter.setData(darenData.data.list);
							adapter.notifyDataSetChanged();
						}
					} else {
						if (pageIndex == 2) {
							bounceLayout.hideHeader();
						}
					}
				} else {
					if (pageIndex == 2) {
						bounceLayout.hideHeader();
					}
				}
			} else {
				if (pageIndex == 2) {
					bounceLayout.hideHeader();
				}
			}
		}
		// Runs after every result, whether or not it was a WEEKDAREN response.
		super.onNetworkResult(param);
	}

	@Override
	public final void onStatusUpdate(String url) {
		// Does not call the base onStatusUpdate. It only refreshes the adapter when the list is
		// not scrolling.
		if (url != null) {
			if (adapter != null) {
				if (!UserSession.getInstance().isScrolling) {
					adapter.notifyDataSetChanged();
				}
			}

		}
	}

	@Override
	public final void onRefresh() {
		// Unlike onCreate, this path does not call setDonwRefresh, since the user's pull has
		// already opened the header.
		RequestFactory.getWeekDaren(0).send(networkHandler);
		pageIndex = 2;
	}

	@Override
	public final void onLoadError(int method) {
		super.onLoadError(method);
		bounceLayout.hideHeader();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuti_main_list);
		setTitleBar(getResources().getString(R.string.share_notice_daren_title), R.drawable.shop_help,
		        new HelpClickListener(this));
		// The category must be read before the adapter is created, because the adapter takes it in
		// its constructor.
		category = getCategory();
		adapter = new DarenAdapter(this, category);

		loadingFooter = new ProgressbarItemView(this);
		loadingFooter.setTag(30000);
		listView = (ListView) findViewById(R.id.listview);
		bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
		bounceLayout.initLayout();
		bounceLayout.setonRefreshListener(this);
		// Created before the first request so the result handler has a list to append to.
		darenData = new WeekDaren();
		RequestFactory.getWeekDaren(0).send(networkHandler);
		pageIndex = 2;
		bounceLayout.setDonwRefresh();
	}
}
