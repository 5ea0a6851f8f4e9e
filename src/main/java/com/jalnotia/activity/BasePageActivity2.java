/*
 * Base for screens that show a paged, pull-to-refresh RecyclerView list of T. Subclasses build the
 * adapter in setupAdapter and fetch in loadData, then pass each response to onPageLoaded; failures
 * reach onErrorResponse. A pull from the top resets offset to 0 and reloads. Scrolling to the end
 * while the last response reported a next page posts a delayed message, which PageHandler turns
 * into a loadData call. onPageLoaded replaces or extends pageData's list, advances offset by
 * pageSize, and toggles the empty view and the loading footer, while the loading flag keeps scroll
 * events from starting a second request.
 */
package com.jalnotia.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshWrapRecyclerView;
import com.jalnotia.R;
import com.jalnotia.response.BasePageData;
import com.jalnotia.utils.business.ServiceMap;

import java.lang.ref.WeakReference;

@SuppressWarnings("rawtypes")
@SuppressLint("HandlerLeak")
public abstract class BasePageActivity2<T> extends BaseActivity {

    /**
     * Holds the accumulated items and the next-page marker from the last response; subclasses must
     * create it before the first scroll or response, since the listeners read it without a null
     * check.
     */
    public BasePageData<T> pageData;
    protected boolean loading;
    /**
     * Start of the next page to request; 0 means the next response replaces the list, and it grows
     * by pageSize after each non-empty page.
     */
    protected int offset = 0;
    protected int pageSize = 30;

    protected PullToRefreshWrapRecyclerView refreshView;
    protected View noResultView;
    protected TextView noticeText;
    public BaseRecyclerAdapter adapter;
    private View footerView;

    private class RefreshListener implements PullToRefreshBase.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The hook runs before offset is reset, so a subclass can clear its own state; offset
            // 0 then makes onPageLoaded replace the list instead of appending.
            onInitHook();
            offset = 0;
            loadData();
        }

    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A subclass may install another layout manager (the together grid is staggered).
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            // Derived from the last visible position; for example, last visible 29 with 10
            // children on screen gives 29 + 1 - 10 = 20.
            int firstVisibleItem = getLastVisibleItemPosition(BasePageActivity2.this) + 1 - visibleItemCount;
            int totalItemCount = layoutManager.getItemCount();
            // Passes the first visible position and the visible count, e.g. rows 20 to 29 on
            // screen gives 20 and 10.
            onListScrolled(recyclerView, firstVisibleItem,
                    visibleItemCount);
            // Loads more only when the end is on screen, no request is running and a next page was
            // reported; for example, 20 + 10 >= 30 items.
            if (visibleItemCount > 0 && !loading && firstVisibleItem + visibleItemCount >= totalItemCount
                    && pageData.getNextpage() > 0) {
                scheduleLoad();
            }
        }

    }

    protected void onListScrolled(RecyclerView adapterView, int firstVisibleItem, int visibleItemCount) {

    }

    /**
     * Several scroll events can queue messages within the 400 ms; the first one handled sets
     * loading, so the handler's check drops the rest.
     */
    protected final void scheduleLoad() {
        handler.sendEmptyMessageDelayed(messageWhat, 400);
    }

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive; a
     * cleared reference skips the load.
     */
    protected static final class PageHandler extends Handler {
        WeakReference<BasePageActivity2> reference;

        PageHandler(BasePageActivity2 activity) {
            reference = new WeakReference<BasePageActivity2>(activity);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    BasePageActivity2 act = reference.get();
                    // Checked again because loading or nextpage may have changed during the 400 ms
                    // delay. The first page (offset 0) loads before any nextpage is known.
                    if (act != null && !act.loading && (act.offset == 0 || act.pageData.getNextpage() > 0)) {
                        act.loading = true;
                        act.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
                        // The offset advances in onPageLoaded, once the page has come.
                        act.loadData();
                    }
                    break;
            }
        }
    }

    /**
     * Must equal the case value handled in PageHandler.handleMessage.
     */
    int messageWhat = 200;
    private Handler handler = new PageHandler(this);

    protected void initViews() {
        // Inflated without a parent, so explicit RecyclerView layout parameters are set to make
        // the footer span the full width.
        footerView = LayoutInflater.from(this).inflate(R.layout.dialog_loading_pb, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The subclass layout must already be set, since every view here is looked up by id.
        noResultView = findViewById(R.id.ll_noresult);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        refreshView = (PullToRefreshWrapRecyclerView) findViewById(R.id.pull_refresh_recycler);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        refreshView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        refreshView.setScrollingWhileRefreshingEnabled(false);
        // Only a pull from the top is allowed until the first scroll-triggered load switches the
        // mode to BOTH.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new RefreshListener());
        refreshView.getRefreshableView().addOnScrollListener(new ScrollListener());
        if (!TextUtils.isEmpty(null)) {
            noticeText.setText(null);
        }
        // setupAdapter must assign adapter before it is attached on the next line.
        setupAdapter();
        refreshView.getRefreshableView().setAdapter(adapter);
    }

    // last visible adapter position for whichever layout manager the list uses
    static int getLastVisibleItemPosition(BasePageActivity2 activity) {
        RecyclerView.LayoutManager layoutManager = activity.refreshView.getRefreshableView().getLayoutManager();
        int lastPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For a staggered grid, takes the largest last-visible position across spans; for
            // example, spans reporting 17 and 19 give 19.
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = staggeredManager.findLastVisibleItemPositions(new int[staggeredManager.getSpanCount()]);
            lastPosition = Integer.MIN_VALUE;
            for (int position : positions) {
                lastPosition = Math.max(lastPosition, position);
            }
        } else {
            // Any other layout manager falls back to the last adapter position.
            lastPosition = layoutManager.getItemCount() - 1;
        }
        return lastPosition;
    }

    /**
     * Called by the subclass with each successful response. With offset 0 the old list is dropped
     * first, so a refresh returning 30 items leaves exactly those 30 and offset 30; a following
     * page of 12 extends it to 42 items and offset 60.
     */
    protected final void onPageLoaded(BasePageData<T> data) {
        refreshView.onRefreshComplete();
        loading = false;
        pageData.setNextpage(data.getNextpage());
        if (offset == 0) {
            pageData.getList().clear();
        }
        if (data.getList().size() > 0) {
            refreshView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            pageData.getList().addAll(data.getList());
            offset += pageSize;
        } else if (offset == 0) {
            if (refreshView.getRefreshableView().getHeadersCount() == 0) {
                refreshView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            } else {
                refreshView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
            }
        } else {
            // An empty later page leaves the items already loaded on screen.
            refreshView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
        // The footer is added only while a next page exists and removed once the server reports
        // none; the footer counts keep it from being added twice.
        if (pageData.getNextpage() > 0 && refreshView.getRefreshableView().getFootersCount() == 0) {
            refreshView.getRefreshableView().addFooterView(footerView);
        } else if (pageData.getNextpage() == 0 && refreshView.getRefreshableView().getFootersCount() != 0) {
            refreshView.getRefreshableView().removeFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onErrorResponse(ServiceMap data) {
        // Clearing loading lets the next scroll retry; the null check covers an error that arrives
        // before initViews has run.
        super.onErrorResponse(data);
        loading = false;
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed load messages so none fires after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Runs at the start of every pull-to-refresh; empty by default.
     */
    protected void onInitHook() {

    }

    protected abstract void setupAdapter();

    /**
     * Called with offset already set. The response must reach onPageLoaded or onErrorResponse, the
     * only places in this class that clear loading.
     */
    protected abstract void loadData();
}
