/*
 * Shows a paged list of articles fetched from the server, with pull-to-refresh through the bounce
 * layout. onCreate builds the list, the adapter and a footer view tagged 30000, then requests the
 * list from offset loadedCount, which is 0. onNetworkResult merges each successful page into
 * articleData, advances loadedCount, keeps the footer only while totalNum exceeds loadedCount, and
 * passes the items to the adapter. onRefresh resets loadedCount and clears refreshing, so the next
 * result hides the header and replaces the items instead of appending to them.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.GetArticleItemInfo;
import com.jalnotia.net.response.GetArticleList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;

/**
 * Description: 文章列表
 */
public class ShareArticleListActivity extends BaseActivity implements RefreshListener {

    ArticleListAdapter adapter;
    private ListView listView;
    /**
     * Holds the items gathered across pages and the latest totalNum; the adapter is given this
     * items list.
     */
    GetArticleList articleData;
    int pageIndex = 0;
    private final int pageSize = 5;
    /**
     * Number of items counted as loaded; it is compared with totalNum to decide whether the footer
     * stays.
     */
    int loadedCount = 0;
    /**
     * Only refreshing starts as true. While it is true, results are appended; after onRefresh sets
     * it false, results replace the list.
     */
    boolean loading, refreshing = true;
    private ProgressbarItemView footerView = null;
    private BounceLayout bounceLayout;
    boolean loadFailed = false;

    // ==========================================================================
    // 通知响应
    // ==========================================================================

    @Override
    public final void onDataChanged(String dataId) {
        super.onDataChanged(dataId);
        // Redraws only when a loaded item's pic equals dataId, and only once even if several items
        // match. Nothing happens while loading is set, or before the data and adapter exist.
        if (dataId != null && !loading && this.articleData != null && this.adapter != null) {
            for (int i = 0; i < articleData.data.items.size(); i++) {
                if (dataId.equals(articleData.data.items.get(i).pic)) {
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    @Override
    public final void onNetworkResult(NetworkParam np) {
        ResponseObject result = np.result;
        if (result.type == ServiceMap.ARTICLELIST) {
            this.loadFailed = false;
            GetArticleList res = (GetArticleList) result.data;
            // The header is hidden only after a pull refresh (refreshing false), which closes the
            // header that the refresh opened.
            if (!refreshing) {
                this.bounceLayout.hideHeader();
            }
            if (res.bstatus != null && res.bstatus.code == 0) {
                articleData.data.totalNum = res.data.totalNum;
                // A refreshed first page clears the old items and sets loadedCount straight to 5,
                // one page. Otherwise the count grows by pageSize, for example from 0 to 5 on the
                // first load and from 5 to 10 on the next.
                if (!refreshing) {
                    articleData.data.items.clear();
                    this.loadedCount = 5;
                } else {
                    loadedCount += pageSize;
                }

                if (res.data.items != null && res.data.items.size() > 0) {
                    this.articleData.data.items.addAll(res.data.items);

                    // For example, totalNum 12 with loadedCount 10 keeps the footer, and at
                    // loadedCount 15 the footer is removed. The tag lookup keeps the footer from
                    // being added twice.
                    if (articleData.data.totalNum > loadedCount) {
                        // footer view add
                        if (this.listView.findViewWithTag(30000) == null) {
                            this.listView.addFooterView(footerView);
                        }
                    } else {
                        // footer view remove
                        if (this.listView.findViewWithTag(30000) != null) {
                            this.listView.removeFooterView(this.listView.findViewWithTag(30000));
                        }
                    }
                    // The adapter is attached only on the first page, after the footer has been
                    // added, so later pages only update the adapter's list.
                    if (loadedCount <= pageSize) {

                        this.listView.setAdapter(this.adapter);
                    }
                    this.adapter.setList(articleData.data.items);
                    // Both listeners are replaced with new instances on every non-empty page.
                    this.listView.setOnScrollListener(new ArticleScrollListener(ShareArticleListActivity.this));
                    this.adapter.setOnItemClickedListener(new ArticleItemClickListener(ShareArticleListActivity.this));
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        super.onNetworkResult(np);
    }

    @Override
    public final void onRefresh() {
        this.loadedCount = 0;
        RequestFactory.getArticleList(this.loadedCount).send(this.netClient);
        // The flag is set after the request is sent; onNetworkResult reads it to clear the list
        // instead of appending.
        refreshing = false;
    }

    // ==========================================================================
    // 事件响应
    // ==========================================================================

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.article_list);
        setTitleBar(this.getResources().getString(R.string.share_class_title), R.drawable.refresh, new ArticleRightButtonListener(ShareArticleListActivity.this));
        this.listView = (ListView) this.findViewById(android.R.id.list);
        this.adapter = new ArticleListAdapter(this, this.getScreenWidth());
        footerView = new ProgressbarItemView(this);
        footerView.setTag(30000);
        bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
        this.bounceLayout.initLayout();
        this.bounceLayout.setonRefreshListener(this);
        this.listView.setCacheColorHint(0);// 去拖动背景色
        this.articleData = new GetArticleList();

        //==========
        // Description: 向服务器发起获取文章.
        //==========
        NetRequest request = RequestFactory.getArticleList(this.loadedCount);
        request.setLoadingMessage(this.getString(R.string.loading));
        request.send(this.netClient);
    }

    protected void onDestroy() {
        super.onDestroy();

        // The list, adapter, data and footer references are nulled. bounceLayout is kept so that
        // its callbacks can be cleared.
        this.articleData = null;
        this.listView = null;
        this.adapter = null;
        this.footerView = null;
        this.bounceLayout.clearCallbacks();
    }
}
