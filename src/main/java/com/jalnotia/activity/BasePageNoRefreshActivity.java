/*
 * Paged ListView without pull-to-refresh. The scroll listener calls loadMore when the last row
 * comes into view, no request is running and nextpage is positive. loadMore sets loading and calls
 * the page's requestData. The page then passes the result to onDataLoaded, which clears the list
 * for offset 0, appends, advances currentOffset by the rows received and shows or removes the
 * loading footer.
 */
package com.jalnotia.activity;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.response.BasePageData;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 不带下拉刷新的分页列表：滚动到底时加载下一页（起始 currentOffset，数量 pageSize）。
 */
public abstract class BasePageNoRefreshActivity<T> extends BaseActivity {

	public BasePageData<T> pageData;
	public BaseAdapter adapter;
	public ListView listView;
	protected int pageSize = 20;
	protected int currentOffset = 0;
	protected boolean loading;
	private ProgressbarItemView footerView;

	private final class PageScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			onScrollChanged(view, scrollState);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Example: first visible 15 and 5 visible out of 20 gives 20 ≥ 20, so a load starts;
			// an empty list never triggers.
			if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
					&& !loading && pageData != null && pageData.getNextpage() > 0) {
				loadMore();
			}
		}
	}

	/** 找到列表并设置滚动加载；子类在其后加表头和 adapter */
	protected void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		footerView = new ProgressbarItemView(this);
		footerView.setTag(Integer.valueOf(30000));
		listView.setOnScrollListener(new PageScrollListener());
	}

	/** 请求下一页 */
	protected final void loadMore() {
		loading = true;
		// The footer spinner is shown only for later pages; the first load has no footer yet.
		if (currentOffset > 0) {
			footerView.showLoading();
		}
		requestData();
	}

	/** 一页数据到达，追加到列表 */
	protected final void onDataLoaded(BasePageData<T> data) {
		loading = false;
		pageData.setNextpage(data.getNextpage());
		// Offset 0 means a first page, so the old rows are cleared before appending.
		if (currentOffset == 0) {
			pageData.getList().clear();
		}
		pageData.getList().addAll(data.getList());
		currentOffset += data.getList().size();
		// The footer stays only when another page is reported and this page had rows; otherwise it
		// is removed.
		if (pageData.getNextpage() > 0 && data.getList().size() > 0) {
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
			footerView.reset();
		} else if (listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(footerView);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		// Clearing the flag lets the next scroll to the bottom retry.
		loading = false;
		if (footerView != null) {
			footerView.reset();
		}
	}

	protected void onScrollChanged(AbsListView view, int scrollState) {
	}

	/** 发出下一页的请求 */
	protected abstract void requestData();

	/** 用 pageData.getList() 创建 adapter */
	protected abstract void createAdapter();
}
