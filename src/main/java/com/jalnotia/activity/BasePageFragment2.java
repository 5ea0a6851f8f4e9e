/*
 * Paged RecyclerView fragment. A pull-to-refresh cancels any request still running under the
 * fragment's tag and reloads from offset 0. Scrolling to the last item asks for the next page
 * while nextpage is positive. The loading flag keeps only one request outstanding: it is set
 * before every requestData and cleared in setPageData and onErrorResponse. setPageData clears the
 * list for a first page, appends, advances currentOffset by the rows received and switches the
 * no-result view.
 */
package com.jalnotia.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshWrapRecyclerView;
import com.jalnotia.R;
import com.jalnotia.params.AbsParam;
import com.jalnotia.response.BasePageData;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.NetworkManager;

/**
 * 分页 RecyclerView 的 Fragment 基类：下拉刷新从第一页重新加载，滚动到底加载下一页
 * （起始 currentOffset，数量 pageSize）。子类在 onCreateView 中设置 rootView 和 listData，
 * 调用 initRecyclerView；requestData 发请求，onServiceResult 收到后交给 setPageData。
 */
@SuppressWarnings("rawtypes")
public abstract class BasePageFragment2<T> extends BaseFragment {

	protected View rootView;
	public BasePageData<T> listData;
	protected PullToRefreshWrapRecyclerView recyclerView;
	public BaseRecyclerAdapter adapter;
	protected View noResultView;
	protected TextView noticeText;
	protected int currentOffset = 0;
	protected int pageSize = 20;
	protected boolean loading;
	/** 图片加载的标记，页面关闭时一起取消 */
	protected String picLoadTag = getClass().getSimpleName();

	private final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshBase view) {
			// The pending response would otherwise land after reload reset the offset and be taken
			// as the first page.
			if (loading) {
				// the page still pending would come back as the first one: it is dropped
				NetworkManager.getInstance().cancelRequests(tag);
			}
			reload();
		}
	}

	private final class ScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			RecyclerView.LayoutManager manager = view.getLayoutManager();
			int last;
			// A linear manager reports one last position; a staggered grid reports one per span,
			// and the largest is taken, so spans at 7 and 9 give 9.
			if (manager instanceof LinearLayoutManager) {
				last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
			} else if (manager instanceof StaggeredGridLayoutManager) {
				StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
				last = -1;
				for (int p : grid.findLastVisibleItemPositions(new int[grid.getSpanCount()])) {
					last = Math.max(last, p);
				}
			} else {
				// Any other layout manager never triggers paging.
				return;
			}
			// Example: 20 items, last visible index 19 ≥ 20 − 1, so the next page is requested;
			// loading is set first so further scroll events during the request do nothing.
			if (!loading && listData != null && listData.getNextpage() > 0
					&& last >= manager.getItemCount() - 1) {
				loading = true;
				requestData();
			}
		}
	}

	/** 找到列表，设置刷新和翻页，创建并装上 adapter */
	protected void initRecyclerView() {
		recyclerView = (PullToRefreshWrapRecyclerView) rootView.findViewById(R.id.pull_refresh_recycler);
		noResultView = rootView.findViewById(R.id.ll_noresult);
		noticeText = (TextView) rootView.findViewById(R.id.tv_notice);
		// A linear manager is installed here; the staggered branch matters only if a page swaps it
		// out.
		recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setOnRefreshListener(new RefreshListener());
		recyclerView.getRefreshableView().addOnScrollListener(new ScrollListener());
		createAdapter();
		recyclerView.getRefreshableView().setAdapter(adapter);
	}

	/** 从第一页重新加载 */
	protected final void reload() {
		// Offset 0 makes setPageData clear the old rows when the response arrives.
		currentOffset = 0;
		loading = true;
		requestData();
	}

	protected final void startRequest(ServiceMap serviceMap, AbsParam params, int... flags) {
		startStringRequest(serviceMap, params, flags);
	}

	/** 一页数据到达：第一页替换列表，之后追加 */
	@SuppressWarnings("unchecked")
	protected final void setPageData(BasePageData<T> data) {
		loading = false;
		if (recyclerView != null) {
			recyclerView.onRefreshComplete();
		}
		// Example: from offset 0 the list is cleared, 20 rows arrive and the offset becomes 20;
		// the next page is appended and the offset becomes 40.
		if (currentOffset == 0) {
			listData.getList().clear();
		}
		listData.setNextpage(data.getNextpage());
		listData.getList().addAll(data.getList());
		// Advanced by the rows actually received rather than pageSize, so a short page still
		// leaves the right start.
		currentOffset += data.getList().size();
		if (noResultView != null) {
			noResultView.setVisibility(listData.getList().isEmpty() ? View.VISIBLE : View.GONE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onMsgResponse(ServiceMap relevantMsg, Data data) {
		onServiceResult(relevantMsg, data);
	}

	@Override
	public void onErrorResponse(ServiceMap remoteCmd) {
		super.onErrorResponse(remoteCmd);
		// Clearing the flag lets a later scroll or pull retry the request.
		loading = false;
		if (recyclerView != null) {
			recyclerView.onRefreshComplete();
		}
	}

	/** 发出下一页（起始 currentOffset）的请求 */
	protected abstract void requestData();

	/** 用 listData.getList() 创建 adapter */
	protected abstract void createAdapter();

	/** 请求的结果 */
	protected abstract void onServiceResult(ServiceMap serviceMap, Data data);
}
