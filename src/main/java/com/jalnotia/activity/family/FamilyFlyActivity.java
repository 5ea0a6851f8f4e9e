/*
 * Presents one category's ranking list, with three tabs that select among three sort orders.
 * requestRank builds a request from category and selectedSort. Tab clicks change selectedSort,
 * swap the highlight and request again. onResponse replaces the adapter's rows only for a
 * successful POPULARRANK result, and onError only redraws the rows already held, so the adapter
 * must be set up in onCreate before the first request.
 */
package com.jalnotia.activity.family;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.request.RequestFactory;
import com.jalnotia.net.response.PopularRank;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;

public class FamilyFlyActivity extends BaseActivity {

	private ListView listView;

	private View firstTab;

	private View secondTab;

	private View thirdTab;

	private RankAdapter rankAdapter;

	private PopularRank popularRank;

	private final int pageSize = 50;

	private final int firstSort = 1;

	private final int secondSort = 2;

	private final int thirdSort = 3;

	/**
	 * Package-private; onError checks it before refreshing the adapter.
	 */
	boolean suspended = false; // 滑动时，不加载listview

	/**
	 * The initial sort; because it already equals firstSort, the first tab ignores clicks until
	 * another tab is picked.
	 */
	private int selectedSort = firstSort;

	private int category = 3;

	/**
	 * Uses the current category and selectedSort, so selectedSort must be changed before this
	 * call.
	 */
	private void requestRank() {
		NetRequest request = RequestFactory.create(category, selectedSort);
		request.setProgressMessage(getString(R.string.loading));
		request.sendWithLoading(networkHandler);
	}

	@Override
	public final void onResponse(NetworkParam param) {
		ResponseObject result = param.result;
		if (result.type == ServiceMap.POPULARRANK) {
			// Kept even when the status check below fails.
			this.popularRank = ((PopularRank) result.data);
			// Rows are swapped only if the status exists, its code is 0 and the list is non-null;
			// any other response leaves the current rows.
			if ((this.popularRank.bstatus != null)
					&& (this.popularRank.bstatus.code == 0)
					&& (this.popularRank.rankFamilyList != null) ) {
				rankAdapter.setRankList(this.popularRank.rankFamilyList);
				rankAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onError(String msg) {
		super.onError(msg);
		// Redraws the existing rows only while suspended is false.
		if (!this.suspended) {
			rankAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_layout1:
			// Clicking the active tab changes nothing and sends no request.
			if (selectedSort != firstSort) {
				selectedSort = firstSort;
				firstTab.setBackgroundResource(R.drawable.titlebar_click);
				secondTab.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				thirdTab.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				requestRank();
			}
			break;
		case R.id.ll_layout2:
			if (selectedSort != secondSort) {
				selectedSort = secondSort;
				secondTab.setBackgroundResource(R.drawable.titlebar_click);
				firstTab.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				thirdTab.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				requestRank();
			}
			break;
		case R.id.ll_layout3:
			if (selectedSort != thirdSort) {
				selectedSort = thirdSort;
				thirdTab.setBackgroundResource(R.drawable.titlebar_click);
				firstTab.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				secondTab.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));

				requestRank();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_sort);
		listView = ((ListView) findViewById(android.R.id.list));
		firstTab = findViewById(R.id.ll_layout1);
		secondTab = findViewById(R.id.ll_layout2);
		thirdTab = findViewById(R.id.ll_layout3);
		// Set on the list before requestRank so the result handlers have an adapter to update.
		rankAdapter = new RankAdapter(this);
		listView.setAdapter(rankAdapter);
		listView.setClickable(false);
		requestRank();
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

		listView.setOnScrollListener(new FlyScrollListener(this));
	}
}
