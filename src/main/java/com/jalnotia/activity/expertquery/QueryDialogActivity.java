/*
 * Shows a bottom-aligned, window-style list of groups fetched page by page from
 * `CommentApi.searchGroups`. `refreshList` resets `offset` to 0, marks the load as a refresh and
 * sends the request. `onNetworkResult` merges each page into the `groups` field, advances `offset`
 * by 15, adds or removes a progress footer, and pushes the full list to the adapter. The refresh,
 * last-item and scroll listeners receive this activity and drive further loads through the shared
 * `offset`, `loadMode` and `loading` fields.
 */
package com.jalnotia.activity.expertquery;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.GroupListAdapter;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.UserGroups;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 群组列表弹窗
 */
public class QueryDialogActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private ProgressbarItemView footerView;

    /**
     * Accumulates every loaded page; the adapter is always given this object's full list.
     */
    UserGroups groups;
    private GroupListAdapter adapter;
    /**
     * A `loadMode` of 2 marks a refresh, so the next non-empty result replaces the list instead of
     * appending to it.
     */
    int loadMode, queryType;
    String searchKey, dummyText;

    private int topicId;// 话题ID

    // 分页，每页15条
    private final int pageSize = 15;
    /**
     * Position of the next page to request; each non-empty response adds `pageSize` to it.
     */
    int offset = 0;
    /**
     * Limits the loading dialog to the first load, and only when `queryType` is 0.
     */
    private boolean firstLoad = true;
    boolean loading = false;

    {
        dummyText = "我发大幅度发我发大幅度发我发大幅度发兔兔发的发顺丰我发大幅度发吐兔兔发的发顺丰我发大幅度发吐兔兔发的发顺丰我发大幅度发吐兔兔发的发顺丰吐兔兔发的发顺丰吐兔兔发的发顺丰";
    }

    /**
     * Always restarts from offset 0. The response, not this method, clears the old items, so the
     * list stays on screen until new data arrives.
     */
    final void refreshList() {
        offset = 0;
        loadMode = 2;
        NetworkRequest request = CommentApi.searchGroups(queryType, offset);
        if (firstLoad && queryType == 0) {
            firstLoad = false;
            request.showLoading(getString(R.string.loading), new boolean[0]);
        }
        request.send(networkHandler);
    }

    @Override
    public final void onNetworkResult(NetworkParam param) {
        super.onNetworkResult(param);

        // The pull-to-refresh spinner is stopped for every response, whatever its type.
        listView.onRefreshComplete();

        ResponseObject ro = param.result;

        if (ro.type == ServiceMap.GROUPSEARCH) {

            // This local shadows the field; `this.groups` is the running total.
            UserGroups groups = (UserGroups) ro.data;

            if (groups != null && groups.bstatus != null && groups.bstatus.code == 0) {

                // An empty page changes nothing: the list, the offset and the footer all stay as
                // they were.
                if (groups.data.list.size() > 0) {

                    // 如果为刷新重置数据
                    if (loadMode == 2) {
                        // Clearing here means a refresh replaces the old items only once new ones
                        // are in hand.
                        this.groups.data.list.clear();
                        offset = 0;
                    }

                    this.groups.data.totalNum = groups.data.totalNum;
                    this.groups.data.list.addAll(groups.data.list);

                    // Example with `totalNum` 40: the first page gives offset 15, which is under
                    // 40, so the footer is added. The third page gives 45, so the footer is
                    // removed.
                    offset = offset + pageSize;

                    if (this.groups.data.totalNum > offset) {
                        // The footer is found by its tag 30000, which prevents adding it twice.
                        if (listView.findViewWithTag(30000) == null) {
                            listView.getRefreshableView().addFooterView(footerView);
                        }
                    } else {
						/*
						 * 防止重复加入listview
						 */
                        if (listView.findViewWithTag(30000) != null) {
                            listView.getRefreshableView().removeFooterView(listView.findViewWithTag(30000));
                        }
                    }

                    adapter.setData(this.groups.data.list);
                    adapter.notifyDataSetChanged();

                    // Example: after the first page the offset is 15, which is not over 15, so
                    // `loading` is left as it was. After the second page it is 30, so `loading` is
                    // cleared.
                    if (offset > pageSize) {
                        loading = false;
                    }
                }
            }
        }
    }

    @Override
    public final void onNetworkError(int errorCode) {
        super.onNetworkError(errorCode);

        // Clears the in-flight flag so another page can be requested after a failure.
        loading = false;
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_totop:
                listView.getRefreshableView().setSelection(0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.head_querydetail);

        // The window takes the full display height and 70% of the width, so a 1080-pixel-wide
        // display gives 756. A dim amount of 0 leaves the screen behind it undarkened.
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.height = d.getHeight() * 1; //设置高度
        p.width = (int) (d.getWidth() * 0.7); //设置宽度
        p.alpha = 1.0f;      //设置本身透明度
        p.dimAmount = 0.0f;      //设置黑暗度
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);     //设置靠底部对齐

        // Created before any request so that `onNetworkResult` always has a list to append to.
        groups = new UserGroups();

        adapter = new GroupListAdapter(this);

        // Without extras the list view is never set up and no request is sent.
        if (extras != null) {

            searchKey = extras.getString("key");
            topicId = extras.getInt("topicId");

            initTitleBar(searchKey, true);

            listView = (PullToRefreshListView) findViewById(R.id.listview);

            listView.setScrollingWhileRefreshingEnabled(true);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            listView.setAdapter(adapter);

            footerView = new ProgressbarItemView(this);
            // Tag 30000 is how `onNetworkResult` finds this footer again.
            footerView.setTag(30000);

            listView.setOnRefreshListener(new GroupRefreshListener(this));

            // 滑动到底部监听
            listView.setOnLastItemVisibleListener(new GroupLastItemListener(this));
            listView.setOnScrollListener(new GroupScrollListener(this));

            adapter.setOnGroupClickListener(new GroupAdapterCallback(this));

            refreshList();
        }
    }
}
