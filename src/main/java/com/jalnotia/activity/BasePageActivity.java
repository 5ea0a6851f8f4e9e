/*
 * Paged list screens built on a pull-to-refresh ListView. scheduleLoad posts a delayed message to
 * refreshHandler to start a load. Requests go out through initData and its chain of hooks, and
 * each page that arrives goes to onPageLoaded. onPageLoaded replaces or extends pageData, redraws
 * through updateListView and sets loadedCount to the list size. updateListView chooses between the
 * list, the no-result view and an empty adapter under a header, and shows the footer only while
 * more pages remain. Each hook chain calls its next link and ends in a method that does nothing,
 * so a subclass overrides whichever name it uses.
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
import com.jalnotia.utils.business.ServiceMap;

/**
 * 分页列表基类：下拉刷新、滚动到底加载下一页、无结果提示。
 * 子类在 onCreate 中设置布局和 pageData，然后调用 initViews 和 scheduleLoad；
 * initData 发出请求（起始位置 loadedCount，数量 pageSize），收到后交给 onPageLoaded。
 */
@SuppressLint("HandlerLeak")
public abstract class BasePageActivity<T> extends BaseActivity {

	/**
	 * Holds every loaded page: the first page replaces it, and later pages are appended to its
	 * list.
	 */
	public BasePageData<T> pageData;
	public PullToRefreshListView listView;
	/**
	 * Adapter over pageData's list; it is set to null whenever the list object is replaced, so
	 * updateListView builds a new one.
	 */
	public BaseAdapter listAdapter;
	/** 没有数据但有表头时显示的一行提示，表头因此仍然可见 */
	protected BaseAdapter emptyAdapter;
	public View noResultView;
	protected TextView noticeText;
	ProgressbarItemView progressFooter;

	/** 已加载的条数，即下一页的起始位置 */
	public int loadedCount = 0;
	public int pageSize = 20;
	boolean isLoading;
	protected boolean needsReload;

	/** 刷新消息的 what，同时是它的延迟 */
	final int delayMillis = 300;
	/**
	 * Its queued messages are all removed in onDestroy.
	 */
	private final Handler refreshHandler = new PageRefreshHandler(this);

	protected void initViews() {
		noResultView = findViewById(R.id.ll_noresult);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		progressFooter = new ProgressbarItemView(this);
		progressFooter.setTag(Integer.valueOf(30000));
		listView.setOnRefreshListener(new PageRefreshListener(this));
		listView.setOnScrollListener(new PageScrollListener(this));
		listView.setOnItemClickListener(new PageItemClickListener(this));
		// When the hook chain returns null or empty, the text from the layout stays.
		String notice = getEmptyNotice();
		if (!TextUtils.isEmpty(notice) && noticeText != null) {
			noticeText.setText(notice);
		}
	}

	/** 从第一页开始重新加载（显示刷新头） */
	public final void scheduleLoad() {
		// Removing the pending message first collapses rapid calls into one load, 300 ms after the
		// last call.
		refreshHandler.removeMessages(delayMillis);
		refreshHandler.sendEmptyMessageDelayed(delayMillis, delayMillis);
	}

	/**
	 * 一页数据到达：第一页替换 pageData，之后的页追加到列表。
	 */
	protected void onPageLoaded(BasePageData<T> data) {
		isLoading = false;
		listView.onRefreshComplete();
		// loadedCount 0 marks the first page, so the whole data object is taken over and the old
		// adapter dropped; a null pageData is handled the same way.
		if (loadedCount == 0 || pageData == null) {
			pageData = data;
			listAdapter = null;
		} else {
			// Example: 20 rows are loaded and the next page brings 20 more, so the list holds 40
			// and loadedCount becomes 40 for the following request.
			pageData.setNextpage(data.getNextpage());
			pageData.getList().addAll(data.getList());
		}
		updateListView();
		// Counted after the redraw; a null list resets the offset to 0.
		loadedCount = pageData.getList() == null ? 0 : pageData.getList().size();
	}

	/** 按 pageData 显示列表、无结果提示和加载更多的页脚 */
	public void updateListView() {
		ListView list = listView.getRefreshableView();
		boolean empty = pageData.getList() == null || pageData.getList().isEmpty();
		// The list is hidden only when it has no header; with a header it stays visible so the
		// header can show.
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
				emptyAdapter = new EmptyAdapter(this);
			}
			// the page sets its header's listeners in createAdapter
			createAdapter();
			listView.setAdapter(emptyAdapter);
			// Clearing listAdapter makes the next redraw with rows take the branch that attaches a
			// fresh adapter.
			listAdapter = null;
		} else if (listAdapter == null) {
			emptyAdapter = null;
			createAdapter();
			listView.setAdapter(listAdapter);
		} else {
			// Same adapter over the same list object, so a change notice is enough.
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		isLoading = false;
		if (listView != null) {
			listView.onRefreshComplete();
			if (progressFooter != null)
				progressFooter.reset();
		}
	}

	@Override
	protected void onDestroy() {
		// Dropping every queued message keeps a delayed load from firing after the activity is
		// gone.
		refreshHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	protected void onListScrollStateChanged(AbsListView view, int scrollState) {
		onScrollStateChanged(view, scrollState);
	}

	protected void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** 从第一页重新加载，同 scheduleLoad */
	public void reloadData() {
		scheduleLoad();
	}

	public void refreshData() {
		scheduleLoad();
	}

	/*
	 * 下面四个是子类要实现的；各页面给它们起过别的名字，基类依次转交，页面覆盖其中一个。
	 */

	/** 请求下一页（起始 loadedCount，数量 pageSize） */
	protected void initData() {
		// Each link calls the next, down to loadComments, which does nothing; overriding any one
		// link stops the chain there.
		requestPage();
	}

	protected void requestPage() {
		requestData();
	}

	protected void requestData() {
		loadData();
	}

	protected void loadData() {
		requestCartList();
	}

	protected void requestCartList() {
		loadAddressList();
	}

	protected void loadAddressList() {
		loadComments();
	}

	protected void loadComments() {
	}

	/** 无结果时的提示文字，null 用布局中的默认文字 */
	protected String getEmptyNotice() {
		// The chain ends at getSubTitle, which returns null, so the layout's text is kept by
		// default.
		return getEmptyTip();
	}

	protected String getEmptyTip() {
		return getEmptyHint();
	}

	protected String getEmptyHint() {
		return getEmptyText();
	}

	protected String getEmptyText() {
		return getCacheKey();
	}

	protected String getCacheKey() {
		return getSubTitle();
	}

	protected String getSubTitle() {
		return null;
	}

	/** 用 pageData.getList() 创建 listAdapter */
	protected void createAdapter() {
		// The chain ends at initAdapter, which does nothing, so a page that overrides none of
		// these gets no list adapter.
		setupAdapter();
	}

	protected void setupAdapter() {
		initAdapter();
	}

	protected void initAdapter() {
	}

	/** 点击列表中第 position 行（含表头） */
	protected void loadPage(int position) {
		// The chain ends at onPageChanged, which does nothing.
		onListItemClick(position);
	}

	protected void onListItemClick(int position) {
		onItemClick(position);
	}

	protected void onItemClick(int position) {
		selectAddress(position);
	}

	protected void selectAddress(int position) {
		toggleItem(position);
	}

	protected void toggleItem(int position) {
		onPageChanged(position);
	}

	protected void onPageChanged(int position) {
	}

	/** 清空列表内容时，页面覆盖 */
	protected void clearContent() {
	}
}
