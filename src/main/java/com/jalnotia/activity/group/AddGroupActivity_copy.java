/*
 * Shows a paged list of groups for one of four categories and lets the user join or quit a group.
 * onCreate builds the category list and calls loadGroups, which asks for the first page of the
 * selected category. onNetworkResponse receives each search result, appends it to groupData,
 * advances pageOffset and calls refreshAdapter to redraw the list and add or remove the footer.
 * Pull-to-refresh goes through onRefresh back to loadGroups. toggleGroupJoin flips the joined
 * state locally before sending the join or quit request.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.OnRefreshListener;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.RequestTask;
import com.jalnotia.net.request.GroupRequests;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.UserGroupInfo;
import com.jalnotia.net.response.UserGroups;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGroupActivity_copy extends BaseActivity implements
        OnRefreshListener {

    private View backButton;
    ListView listView;
    private ListView categoryList;
    BounceLayout bounceLayout;
    private ProgressbarItemView footerView = null;

    public UserGroups groupData;
    GroupListAdapter groupAdapter;

    /**
     * Step by which pageOffset advances after each non-empty page, whatever the number of rows
     * that page actually held.
     */
    private final int pageSize = 15;
    /**
     * loadMode is only ever set to 2 here, meaning a first-page reload; it decides whether a
     * response replaces the list and stops the refresh animation.
     */
    int pageOffset = 0, loadMode, selectedType;

    /**
     * Keyed by selectedType minus one, so category 1 is stored under 0. Only first-page responses
     * are stored.
     */
    Map cachedPages;
    boolean isLoading = false;
    boolean hasLoaded = false;

    private List categoryNames;
    List categoryTypes;

    int requestCount = 0;

    boolean pendingLoad, firstLoad = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgroup);

        cachedPages = new HashMap();
        categoryNames = new ArrayList<>();
        // categoryTypes pairs by index with categoryNames: the first label maps to type 1, the
        // fourth to type 4.
        categoryTypes = new ArrayList();

        categoryNames.add("地区群");
        categoryNames.add("狗狗群");
        categoryNames.add("猫咪群");
        categoryNames.add("小宠群");

        categoryTypes.add(1);
        categoryTypes.add(2);
        categoryTypes.add(3);
        categoryTypes.add(4);

        selectedType = (Integer) categoryTypes.get(0);

        groupAdapter = new GroupListAdapter(this);
        groupData = new UserGroups();

        backButton = (View) findViewById(R.id.lay_back);
        backButton.setOnClickListener(this);

        categoryList = (ListView) findViewById(R.id.listview0);
        final CategoryAdapter categoryAdapter = new CategoryAdapter(this,
                this, categoryNames);
        categoryList.setAdapter(categoryAdapter);

        listView = (ListView) findViewById(R.id.listview);
        footerView = new ProgressbarItemView(this);
        // refreshAdapter finds the footer again by this tag, so the two values must stay equal.
        footerView.setTag(30000);

        bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
        bounceLayout.initRefresh();
        bounceLayout.setonRefreshListener(this);
        // The first load also sets up the refresh state, so bounceLayout must already be set up at
        // this point.
        loadGroups();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        groupData = null;

        if (cachedPages != null) {
            cachedPages.clear();
            cachedPages = null;
        }
    }

    private void loadGroups() {
        // Every call restarts at offset 0 in refresh mode. The list is only cleared later, when a
        // non-empty response arrives.
        pageOffset = 0;
        loadMode = 2;
        bounceLayout.setDonwRefresh();
        RequestTask requestTask = GroupRequests.searchGroups(selectedType,
                pageOffset);
        // Only the very first load shows a progress dialog, because refreshAdapter clears
        // firstLoad once data is shown.
        if (firstLoad){
            requestTask.withProgress(getString(R.string.loading));
        }
        requestTask.send(requestHandler);
    }

    /**
     * 更新列表数据及加载更多的底部视图
     */
    final void refreshAdapter() {
        // The footer stays while rows remain. For example, with totalNum 40 the footer stays at
        // offsets 15 and 30 and is removed at 45.
        if (groupData.data.totalNum > pageOffset) {
            if (listView.findViewWithTag(30000) == null)
                listView.addFooterView(footerView);
        } else {
            if (listView.findViewWithTag(30000) != null)
                listView.removeFooterView(listView.findViewWithTag(30000));
        }

        listView.setOnScrollListener(new GroupScrollListener(this));
        groupAdapter.setLoadCallback(new GroupLoadCallback(this));
        groupAdapter.setItemClickCallback(new GroupItemClickCallback(this));
        groupAdapter.setData(groupData.data.list);
        // The adapter is attached to the list only once. Later calls only swap its data and notify
        // it.
        if (firstLoad){
            firstLoad=false;
            listView.setAdapter(groupAdapter);
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 加入或退出群组，未登录时跳转到 ShareMainActivity
     */
    void toggleGroupJoin(int position) {
        UserSession.getInstance();
        // The row is flipped and redrawn before the request is sent, so the list changes at once.
        // The response is not used to confirm or undo the change.
        if (UserSession.isLoggedIn()) {
            if (((UserGroupInfo) groupData.data.list.get(position)).hadjoined) {
                ((UserGroupInfo) groupData.data.list.get(position)).hadjoined = false;
                groupAdapter.notifyDataSetChanged();
                UserSession.getInstance();
                GroupRequests.quitGroup(UserSession.getUserId(),
                        ((UserGroupInfo) groupData.data.list.get(position)).id)
                        .send(requestHandler);
            } else {
                ((UserGroupInfo) groupData.data.list.get(position)).hadjoined = true;
                groupAdapter.notifyDataSetChanged();
                UserSession.getInstance();
                GroupRequests.joinGroup(UserSession.getUserId(),
                        ((UserGroupInfo) groupData.data.list.get(position)).id)
                        .send(requestHandler);
            }
            groupAdapter.notifyDataSetChanged();
        } else {
            // A user who is not logged in is sent to ShareMainActivity instead, and no request is
            // made.
            openActivity(null, ShareMainActivity.class, true);
        }
    }

    @Override
    public final void onNetworkResponse(NetworkParam nps) {
        final ResponseObject ru = nps.result;
        if (ru.type == ServiceMap.GROUPSEARCH) {
            isLoading = false;

            UserGroups userGroups = (UserGroups) ru.data;

            if (userGroups.bstatus != null && userGroups.bstatus.code == 0) {

                if (userGroups.data.list.size() > 0) {


                    // In refresh mode the old rows are discarded only now, once a non-empty page
                    // has arrived. An empty result therefore leaves the previous list on screen.
                    if (loadMode == 2) {
                        bounceLayout.stopRefresh();

                        groupData.data.list.clear();
                        pageOffset = 0;

                        switch (selectedType) {
                            case 1:
                                cachedPages.put(0, userGroups);
                                break;
                            case 2:
                                cachedPages.put(1, userGroups);
                                break;
                            case 3:
                                cachedPages.put(2, userGroups);
                                break;
                            case 4:
                                cachedPages.put(3, userGroups);
                                break;
                        }

                    }

                    groupData.data.totalNum = userGroups.data.totalNum;
                    groupData.data.list.addAll(userGroups.data.list);
                    // The offset grows by the full pageSize even if fewer rows came back, so 7
                    // rows still move it from 0 to 15.
                    pageOffset += pageSize;

                    refreshAdapter();

                    hasLoaded = true;
                } else {

                    if (loadMode == 2) {
                        bounceLayout.stopRefresh();
                    }
                }
            } else {
                if (loadMode == 2) {
                    bounceLayout.stopRefresh();
                }
            }
        } else {
            // Join and quit responses land here, so refresh mode only stops the animation for
            // them.
            if (loadMode == 2) {
                bounceLayout.stopRefresh();
            }
        }

        // The base class also handles every response, after this method's own handling.
        super.onNetworkResponse(nps);

    }

    @Override
    public final void onNetworkError(int request) {
        super.onNetworkError(request);
        // The refresh animation is stopped on any failed request, whatever the loadMode.
        bounceLayout.stopRefresh();
    }

    @Override
    public final void onRefresh() {
        loadGroups();
    }
}
