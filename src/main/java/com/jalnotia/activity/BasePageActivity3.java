/*
 * Base for screens that show a paged ListView of T, with a progress footer while more pages exist.
 * Scrolling to the end while no request is running and a next page was reported calls loadPage
 * with the current offset straight away; scheduleLoad triggers the same load after a 200 ms delay
 * through PageHandler. The subclass passes each response to onPageLoaded, which replaces the list
 * at offset 0 or appends to it, then advances offset by pageSize. It relies on refreshFooter to
 * add or remove the footer and to create the adapter with the first page. The footer's tag, 30000,
 * tells each method whether the footer is attached.
 */
package com.jalnotia.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.BaseListAdapter;
import com.jalnotia.response.BasePageData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.controls.ProgressbarItemView;

import java.lang.ref.WeakReference;

@SuppressWarnings("rawtypes")
@SuppressLint("HandlerLeak")
public abstract class BasePageActivity3<T> extends BaseActivity {
    /**
     * Cleared by onPageLoaded and onErrorResponse, and checked before any scroll or handler load.
     */
    protected boolean loading;
    boolean refreshing;
    boolean finished;
    protected int offset = 0;
    protected int pageSize = 30;
    public ListView listView;
    protected View noResultView;
    protected TextView noticeText;
    public BaseListAdapter<T> adapter;
    public BasePageData<T> pageData;
    /**
     * Created in initViews and tagged 30000; that tag is how every method here tells whether it is
     * currently attached to the list.
     */
    protected ProgressbarItemView loadingFooter;

    private class ItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        }
    }

    private class ScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView adapterView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (totalItemCount == 0) return;
            // Shows the footer when exactly one item lies past the visible range; for example, 31
            // items with rows 20 to 29 visible gives 30 == 30.
            if (totalItemCount - 1 == firstVisibleItem + visibleItemCount) {
                if (listView.findViewWithTag(Integer.valueOf(30000)) == null) {
                    listView.addFooterView(loadingFooter);
                }
                loadingFooter.setVisibility(View.VISIBLE);
            }

            onListScrolled(adapterView, firstVisibleItem, visibleItemCount, totalItemCount);
            // Loads immediately, without the handler's delay, once the end is visible and a next
            // page was reported.
            if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && pageData.getNextpage() > 0) {
                loadPage(offset);
            }
        }

    }

    protected void onListScrolled(AbsListView adapterView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Posts the load 200 ms later; PageHandler rechecks loading and the next-page marker at that
     * time.
     */
    protected final void scheduleLoad() {
        handler.sendEmptyMessageDelayed(messageWhat, 200);
    }

    /**
     * Keeps only a weak reference, so a pending message cannot hold a destroyed activity in
     * memory.
     */
    protected static final class PageHandler extends Handler {

        WeakReference<BasePageActivity3> reference;

        PageHandler(BasePageActivity3 activity) {
            reference = new WeakReference<BasePageActivity3>(activity);
        }

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 200:
                    BasePageActivity3 act = reference.get();
                    // Requires a reported next page, so this path never loads the first page.
                    if (act != null && !act.loading && act.pageData.getNextpage() > 0) {
                        // onPageLoaded advances the offset once the page arrives.
                        act.loadPage(act.offset);
                    }

                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Must equal the case value in PageHandler.handleMessage.
     */
    int messageWhat = 200;
    private Handler handler = new PageHandler(this);

    /**
     * The adapter is not set here; refreshFooter or onPageLoaded creates it when the first page
     * arrives.
     */
    protected void initViews() {

        noResultView = findViewById(R.id.ll_noresult);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        listView = (ListView) findViewById(R.id.listview);
        loadingFooter = new ProgressbarItemView(this);
        // The tag lets findViewWithTag locate the footer among the list's child views.
        loadingFooter.setTag(Integer.valueOf(30000));
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setOnScrollListener(new ScrollListener());
        if (!TextUtils.isEmpty(null)) {
            noticeText.setText(null);
        }
    }

    /**
     * Subclasses call this with each successful response. At offset 0 the list is emptied first: a
     * first page of 30 items gives 30 items and offset 30, and a second page of 12 gives 42 and
     * offset 60.
     */
    protected final void onPageLoaded(BasePageData<T> data) {
        loading = false;
        pageData.setNextpage(data.getNextpage());
        if (offset == 0) {
            pageData.getList().clear();
        } else if (listView.findViewWithTag(Integer.valueOf(30000)) != null) {
            loadingFooter.reset();
        }
        if (data.getList().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            pageData.getList().addAll(data.getList());
            refreshFooter();
            offset += pageSize;
        } else {
            if (offset == 0) {
                // An empty first page keeps the list visible when it has exactly one header, so
                // the header still shows; otherwise the no-result view replaces the list.
                if (listView.getHeaderViewsCount() == 1) {
                    if (listView.findViewWithTag(Integer.valueOf(30000)) != null) {
                        listView.removeFooterView(listView.findViewWithTag(Integer.valueOf(30000)));
                    }
                    if (adapter == null) {
                        setupAdapter();
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty later page keeps the items already shown and drops the footer.
                if (listView.findViewWithTag(Integer.valueOf(30000)) != null) {
                    listView.removeFooterView(listView.findViewWithTag(Integer.valueOf(30000)));
                }
            }
        }


    }

    /**
     * Adds the footer while a next page exists and removes it when none does.
     */
    protected void refreshFooter() {
        if (pageData.getNextpage() > 0) {
            if (listView.findViewWithTag(Integer.valueOf(30000)) == null) {
                listView.addFooterView(loadingFooter);
            }
        } else {
            if (listView.findViewWithTag(Integer.valueOf(30000)) != null) {
                listView.removeFooterView(listView.findViewWithTag(Integer.valueOf(30000)));
            }

        }
        // The adapter is created only when the first page (offset 0) arrives; later pages just
        // notify it of the longer list.
        if (adapter == null && offset == 0) {
            setupAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorResponse(ServiceMap data) {
        super.onErrorResponse(data);
        // Clearing loading lets the next scroll to the end try again.
        loading = false;
    }

    @Override
    protected void onDestroy() {
        // Removes pending delayed load messages before the activity goes away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Receives the start position of the page to fetch; for example, 60 after two full pages of
     * 30.
     */
    protected abstract void loadPage(int offset);

    protected static void onInitHook() {

    }

    protected abstract void setupAdapter();

    protected abstract void loadData();
}
