/*
 * Loads items of type T page by page into a staggered grid inside a fragment. Subclasses supply
 * requestPage, createAdapter and onItemClick. scheduleLoad posts message 200 to the handler after
 * 200 ms. A subclass hands each successful reply to handlePageData, which merges it into pageData,
 * binds the adapter and advances offset. bindAdapter builds the adapter on the first page or when
 * pendingReload is set, and otherwise only refreshes it.
 */
package com.jalnotia.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.staggeredgridview.StaggeredGridView2;
import com.jalnotia.R;
import com.jalnotia.adapter.PageAdapter;
import com.jalnotia.adapter.task.PendingLoadTask;
import com.jalnotia.response.BasePageData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ConnectionChecker;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BasePageNoRefreshFragmentForStaggeredGridView<T> extends BaseFragment {
	protected BasePageData<T> pageData;

	protected PageAdapter<T> adapter;

	protected View noResultView;
	protected TextView noticeText;

	protected StaggeredGridView2 gridView;
	protected boolean loading;

	protected boolean pendingReload;
	protected ProgressBar progressBar;

	/**
	 * Item offset of the next page request, advanced by pageSize after each non-empty page: 0,
	 * then 20, then 40.
	 */
	protected int offset = 0;

	protected int pageSize = 20;
	protected PendingLoadTask pendingLoadTask;
	/**
	 * 翻页消息
	 */
	int messageWhat = 200;

	public final void scheduleLoad() {
		// Each call posts its own message, so two calls within 200 ms put two messages in the
		// queue.
		handler.sendEmptyMessageDelayed(messageWhat, 200);
	}

	/**
	 * 从第一页重新请求
	 */
	void reloadFromStart() {
		// Resetting offset first makes handlePageData clear the old list when the reply arrives.
		offset = 0;
		requestPage();
	}

	/**
	 * 请求翻页内容
	 */
	protected abstract void requestPage();

	/**
	 * 创建adapter
	 */
	protected abstract void createAdapter();

	/*
	 * 初始化子View
	 */
	protected void initViews() {
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
		noResultView = rootView.findViewById(R.id.ll_noresult);
		noticeText = (TextView) rootView.findViewById(R.id.tv_notice);
		gridView = (StaggeredGridView2) rootView.findViewById(R.id.staggeredgridview);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridView.setOnScrollListener1(new PageScrollListener(this));
		if (ConnectionChecker.isConnected()) {
			// Before the first createAdapter this attaches a null adapter; bindAdapter attaches
			// the real one later.
			gridView.setAdapter(adapter);
		}
		if (!TextUtils.isEmpty(null)) {
			noticeText.setText(null);
		}
	}

	protected final void handlePageData(BasePageData<T> newPageData) {
		loading = false;
		pageData.setNextpage(newPageData.getNextpage());
		// Only a first-page reply replaces the list; later pages are appended.
		if (offset == 0) {
			pageData.getList().clear();
		}

		// An empty later page changes nothing, and offset stays put. Only an empty first page
		// swaps the grid for the no-result view.
		if (newPageData.getList().size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			pageData.getList().addAll(newPageData.getList());
			// bindAdapter runs before offset grows, so on the first page it still sees offset 0
			// and creates the adapter.
			bindAdapter();
			offset += pageSize;
			pendingLoadTask = null;
		} else {
			if (offset == 0) {
				gridView.setVisibility(View.GONE);
				noResultView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * 绑定适配器
	 */
	protected final void bindAdapter() {
		gridView.setOnLoadmoreListener(new PageLoadMoreListener(this));
		// 第一次请求
		if ((adapter == null && offset == 0) || this.pendingReload) {
			createAdapter();
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// A rebuild also schedules one fresh load, and clearing the flag keeps it to one.
			if (pendingReload) {
				pendingReload = false;
				scheduleLoad();
			}
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * gridView点击事件
	 */
	protected abstract void onItemClick(int position);

	private Handler handler = new PageMessageHandler(this);

	/**
	 * The grid's scroll listener: image loads pause while the grid is touched or flung and go on
	 * when it rests (the next page comes through the load-more listener).
	 */
	static final class PageScrollListener implements AbsListView.OnScrollListener {
		PageScrollListener(BasePageNoRefreshFragmentForStaggeredGridView<?> fragment) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				ImageLoader.getInstance().resume();
			} else {
				ImageLoader.getInstance().pause();
			}
		}
	}

	@Override
	public final void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		// A failed request ends with the same flag and progress state as a finished one.
		loading = false;
		progressBar.setVisibility(View.GONE);
	}

}
