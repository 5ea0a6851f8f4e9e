/*
 * Fragment version of the paged pull-to-refresh list. showProgressBar posts a delayed message to
 * handler to start a load. Pages go out through initData and its hook chain, and come back through
 * onMsgResponse to the page's own result hook. The page is expected to hand the data to
 * onPageLoaded, which replaces or appends pageData, redraws through updateListView and sets
 * loadedCount to the list size. updateListView picks the list, the no-result view or an empty
 * adapter under a header, and rebuilds the adapter when needsReload is set after the view is
 * re-created. Errors reset the refresh state and are passed on to onRequestError.
 */
package com.jalnotia.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.adapter.group.EmptyAdapter;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.response.BasePageData;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 分页列表 Fragment 基类：下拉刷新、滚动到底加载下一页、无结果提示。
 * 子类在 onCreateView 中 createContentView、initViews，没有数据时 showProgressBar 开始加载，
 * 已有数据时 updateListView。
 */
@SuppressLint("HandlerLeak")
public abstract class BasePageFragment<T> extends BaseFragment {

	public BasePageData<T> pageData;
	public PullToRefreshListView listView;
	public BaseAdapter listAdapter;
	/** 没有数据但有表头时显示的一行提示，表头因此仍然可见 */
	protected BaseAdapter emptyAdapter;
	protected View noResultView;
	protected TextView noticeText;
	ProgressbarItemView progressFooter;

	/** 已加载的条数，即下一页的起始位置 */
	public int loadedCount = 0;
	public int pageSize = 20;
	boolean isLoading;
	boolean pendingRefresh;
	protected boolean needsReload;

	/** 刷新消息的 what，同时是它的延迟 */
	final int delayMillis = 300;
	/**
	 * Its queued messages are all removed in onDestroyView.
	 */
	public final Handler handler = new FragmentRefreshHandler(this);

	protected void initViews() {
		noResultView = fragmentView.findViewById(R.id.ll_noresult);
		noticeText = (TextView) fragmentView.findViewById(R.id.tv_notice);
		listView = (PullToRefreshListView) fragmentView.findViewById(R.id.listview);
		progressFooter = new ProgressbarItemView(getActivity());
		progressFooter.setTag(Integer.valueOf(30000));
		listView.setOnRefreshListener(new FragmentRefreshListener(this));
		listView.setOnScrollListener(new FragmentScrollListener(this));
		listView.setOnItemClickListener(new FragmentItemClickListener(this));
		String notice = getEmptyNotice();
		if (!TextUtils.isEmpty(notice) && noticeText != null) {
			noticeText.setText(notice);
		}
		// Headers are added last; updateListView later checks the header count to choose the empty
		// layout.
		initHeaderView();
	}

	/** 显示刷新头并从第一页开始加载 */
	protected void showProgressBar() {
		// Removing the pending message first collapses rapid calls into one load, 300 ms after the
		// last call.
		handler.removeMessages(delayMillis);
		handler.sendEmptyMessageDelayed(delayMillis, delayMillis);
	}

	/**
	 * 一页数据到达：第一页替换 pageData，之后的页追加到列表。
	 */
	protected void onPageLoaded(BasePageData<T> data) {
		isLoading = false;
		// With no list view there is nothing to draw, so the page is dropped after isLoading is
		// cleared.
		if (listView == null) {
			return;
		}
		listView.onRefreshComplete();
		// loadedCount 0 marks the first page, so the data object is taken over and the adapter
		// dropped; a null pageData is handled the same way.
		if (loadedCount == 0 || pageData == null) {
			pageData = data;
			listAdapter = null;
		} else {
			pageData.setNextpage(data.getNextpage());
			pageData.getList().addAll(data.getList());
		}
		updateListView();
		// Example: 20 rows plus a page of 20 gives 40, the start of the next request; a null list
		// resets it to 0.
		loadedCount = pageData.getList() == null ? 0 : pageData.getList().size();
	}

	/** 按 pageData 显示列表、无结果提示和加载更多的页脚 */
	public void updateListView() {
		ListView list = listView.getRefreshableView();
		boolean empty = pageData.getList() == null || pageData.getList().isEmpty();
		// The list is hidden only when it has no header; a header keeps it visible.
		if (empty && list.getHeaderViewsCount() == 0) {
			listView.setVisibility(View.GONE);
			if (noResultView != null)
				noResultView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			if (noResultView != null)
				noResultView.setVisibility(View.GONE);
		}
		// The footer shows only while there are rows and nextpage is positive; otherwise it is
		// taken off if present.
		if (!empty && pageData.getNextpage() > 0) {
			if (list.getFooterViewsCount() == 0) {
				list.addFooterView(progressFooter);
			}
			progressFooter.reset();
		} else if (list.getFooterViewsCount() > 0) {
			list.removeFooterView(progressFooter);
		}
		if (empty && list.getHeaderViewsCount() > 0) {
			if (emptyAdapter == null) {
				emptyAdapter = new EmptyAdapter(getActivity());
			}
			// No rows under a header: a one-line placeholder adapter is attached, and listAdapter
			// is cleared so the next page builds a real one.
			listView.setAdapter(emptyAdapter);
			listAdapter = null;
		} else if (listAdapter == null || needsReload) {
			// needsReload: the list was made again (the view re-created) and has no adapter yet
			needsReload = false;
			emptyAdapter = null;
			createAdapter();
			listView.setAdapter(listAdapter);
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		isLoading = false;
		if (listView != null) {
			listView.onRefreshComplete();
			progressFooter.reset();
		}
		// Runs after the base handling and the list reset, so a page's own error handling sees the
		// refresh already stopped.
		onRequestError(serviceMap);
	}

	@Override
	public void onDestroyView() {
		// Clearing queued messages stops a delayed load from running against a destroyed view.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Forwards to onScroll, which does nothing unless a page overrides it.
		onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	protected void onListScrollStateChanged(AbsListView view, int scrollState) {
		onScrollStateChanged(view, scrollState);
	}

	protected void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** 在列表上加表头，initViews 最后调用 */
	protected void initHeaderView() {
	}

	/** 一页的回应，同 onMsgResponse */
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		// The chain runs onPageResponse and then onServiceResult, which does nothing; a page
		// overrides one of them to take its data.
		onPageResponse(serviceMap, data);
	}

	protected void onPageResponse(ServiceMap serviceMap, Data data) {
		onServiceResult(serviceMap, data);
	}

	protected void onServiceResult(ServiceMap serviceMap, Data data) {
	}

	/** 请求失败，同 onErrorResponse */
	public void onRequestError(ServiceMap serviceMap) {
	}

	/** 从第一页重新加载 */
	public void refresh() {
		showProgressBar();
	}

	/*
	 * 下面四个是子类要实现的；各页面给它们起过别的名字，基类依次转交，页面覆盖其中一个。
	 */

	/** 请求下一页（起始 loadedCount，数量 pageSize） */
	protected void initData() {
		// The chain ends at requestComments, which does nothing; overriding any link stops it
		// there.
		requestPage();
	}

	protected void requestPage() {
		requestData();
	}

	protected void requestData() {
		loadData();
	}

	protected void loadData() {
		requestComments();
	}

	protected void requestComments() {
	}

	/** 无结果时的提示文字，null 用布局中的默认文字 */
	protected String getEmptyNotice() {
		// The chain ends at getTitle, which returns null, so the layout's text is kept by default.
		return getEmptyText();
	}

	protected String getEmptyText() {
		return getPageTitle();
	}

	protected String getPageTitle() {
		return getSubTitle();
	}

	protected String getSubTitle() {
		return getCacheKey();
	}

	protected String getCacheKey() {
		return getTitle();
	}

	protected String getTitle() {
		return null;
	}

	/** 用 pageData.getList() 创建 listAdapter */
	protected void createAdapter() {
		// The chain ends at initAdapter, which does nothing.
		initAdapter();
	}

	protected void initAdapter() {
	}

	/** 点击列表中第 position 行（含表头） */
	protected void loadPage(int position) {
		// The chain ends at onLoadMore, which does nothing.
		onItemClick(position);
	}

	protected void onItemClick(int position) {
		onPageSelected(position);
	}

	protected void onPageSelected(int position) {
		onLoadMore(position);
	}

	protected void onLoadMore(int position) {
	}
}
