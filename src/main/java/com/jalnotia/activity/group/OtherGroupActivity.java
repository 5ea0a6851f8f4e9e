/*
 * Same paged group list as the dog group screen, but the search uses first argument 4 and shows
 * lv_other under its own title. onCreate requests the first page, and onResponse appends each
 * non-empty page, advances offset and calls refreshList. refreshList sets the footer, scroll
 * listener and adapter, then the join and detail listeners, and passes this activity to each.
 * toggleJoined and markLoadingMore are static entry points that take the activity.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.UserGroupInfo;
import com.jalnotia.net.response.UserGroups;
import com.jalnotia.utils.UserManager;
import com.jalnotia.utils.net.ServiceMap;

public class OtherGroupActivity extends BaseActivity {

    /**
     * 所有部落
     */
    public UserGroups     groups;
    int                   counter      = 0;
    GroupListAdapter      adapter;
    private ListView      listView;
    private final int     pageSize     = 15;
    /**
     * The next search starts here; each accepted page adds pageSize, so after three pages it is
     * 45.
     */
    int                   offset       = 0;
    boolean               loadingMore;
    boolean               refreshing;
    private boolean       restored;
    private ProgressbarItemView footerView    = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.other_group);

        setTitleText(getString(R.string.group_all_title9));

        // A fresh start makes groups empty for onResponse to append into and asks for page one at
        // offset 0; otherwise the views are rebuilt from the list already held.
        if (groups == null) {
            initViews();
            restored = false;
            groups = new UserGroups();
            NetRequest request;

            request = RequestFactory.searchGroups(4, offset);
            request.setLoadingMessage(getString(R.string.loading),new boolean[0]);
            request.send(requestHandler);
        } else if (groups != null && groups.data.list.size() > 0) {
            restored = true;
            initViews();
            refreshList();
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_other);
        adapter = new GroupListAdapter(this);
        footerView = new ProgressbarItemView(this);
        footerView.setTag(30000);
    }

    /**
     * 加入或退出列表中指定位置的部落，未登录时跳转
     */
    static void toggleJoined(OtherGroupActivity activity, int position) {
        UserManager.getInstance();
        // A user who is not logged in goes to ShareMainActivity instead of changing the flag.
        if (UserManager.isLoggedIn()) {
            UserGroupInfo info = activity.groups.data.list.get(position);
            // The item's flag flips and the list redraws before the join or quit request is sent;
            // onResponse skips that reply because its type is not a search.
            if (info.hadjoined) {
                info.hadjoined = false;
                activity.adapter.notifyDataSetChanged();
                UserManager.getInstance();
                RequestFactory.quitGroup(UserManager.getUserId(), info.id).send(activity.requestHandler);
            } else {
                info.hadjoined = true;
                activity.adapter.notifyDataSetChanged();
                UserManager.getInstance();
                RequestFactory.joinGroup(UserManager.getUserId(), info.id).send(activity.requestHandler);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.launchActivity(null, ShareMainActivity.class, true);
        }
    }

    static void markLoadingMore(OtherGroupActivity activity) {
        activity.loadingMore = true;
    }

    private void refreshList() {
        // With totalNum 20 the footer appears after page one (offset 15) and is removed after page
        // two (offset 30).
        if (groups.data.totalNum > offset) {
            if (listView.findViewWithTag(30000) == null)
                listView.addFooterView(footerView);
        } else {
            if (listView.findViewWithTag(30000) != null)
                listView.removeFooterView(listView.findViewWithTag(30000));
        }
        listView.setOnScrollListener(new OtherGroupScrollListener(this));
        // setAdapter runs only for the first page (offset 15) or a rebuilt list, since calling it
        // again would reset the scroll position.
        if (offset <= 15 || restored) {
            listView.setAdapter(adapter);
            restored = false;
        }
        adapter.setOnJoinClickListener(new OtherGroupJoinListener(this));
        adapter.setOnGroupClickListener(new OtherGroupDetailListener(this));
        adapter.setData(groups.data.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResponse(NetworkParam param) {
        ResponseObject ro = param.result;
        if (ro.type == ServiceMap.GROUPSEARCH) {
            UserGroups mygroups = (UserGroups) ro.data;
            // State changes only for a successful search with items; an empty page leaves
            // loadingMore set.
            if (mygroups.bstatus != null && mygroups.bstatus.code == 0) {
                if (mygroups.data.list.size() > 0) {
                    loadingMore = false;
                    groups.data.totalNum = mygroups.data.totalNum;
                    groups.data.list.addAll(mygroups.data.list);
                    offset += pageSize;
                    refreshList();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onLoadFailed(String code0) {
        super.onLoadFailed(code0);
        if (code0 != null) {
            if (!refreshing) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
