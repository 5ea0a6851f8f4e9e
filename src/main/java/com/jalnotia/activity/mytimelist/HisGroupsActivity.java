/*
 * Shows a paged list of groups for the id passed in the launching extras under "woId". onCreate
 * wires the views and sends the first request. onServiceResponse merges each successful USERGROUPS
 * response into the one shared userGroups list, attaches or removes a loading footer by comparing
 * the reported total with loadedCount, and hands the list to the adapter. onRefresh sends the
 * request again and sets refreshMode, so the next response replaces the list instead of appending
 * to it.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.UserGroups;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class HisGroupsActivity extends BaseActivity implements RefreshListener {

    int woId;
    private ListView listView;
    private BounceLayout bounceLayout;
    GroupsAdapter groupAdapter;
    UserGroups userGroups;
    private TextView noticeView;
    private View bottomLayout;
    boolean loading;
    int refreshMode = 0;
    int pageIndex = 0;
    /**
     * loadedCount grows by this full amount for every non-empty response, whatever number of items
     * the response actually held.
     */
    private final int pageSize = 18;
    int loadedCount = 0;
    /**
     * list下拉加载更多
     */
    private ProgressbarItemView footerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_group_list);
        setTitleText(getResources().getString(R.string.my_time_his_groups));

        if (extras != null) {
            woId = extras.getInt("woId");
            // Only a positive id builds the views and sends the request; otherwise the screen
            // stays unbound.
            if (woId > 0) {
                footerView = new ProgressbarItemView(this);
                // The tag lets onServiceResponse tell whether the footer is already attached, by
                // using findViewWithTag.
                footerView.setTag(30000);

                listView = (ListView) findViewById(android.R.id.list);
                bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);

                noticeView = (TextView) findViewById(R.id.tv_notice);
                noticeView.setText(getResources().getString(R.string.his_time_nogroup));
                bottomLayout = findViewById(R.id.rl_bottom);

                bounceLayout.initLayout();
                bounceLayout.setonRefreshListener(this);

                userGroups = new UserGroups();
                groupAdapter = new GroupsAdapter(this);

                NetRequest request = RequestFactory.getUserGroups(woId,0);
                request.showProgress(getString(R.string.loading), new boolean[0]);
                request.execute(requestHandler);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onServiceResponse(NetworkParam networkParam) {
        ResponseObject response = networkParam.result;
        if(response.type == ServiceMap.USERGROUPS){
            loading = false;
            UserGroups ugs = (UserGroups)response.data;
            // Responses without a status, or with a nonzero code, are dropped with no change to
            // the list.
            if(ugs.bstatus != null && ugs.bstatus.code == 0){
                if(ugs.data.list.size() > 0){
                    if(refreshMode == 1){
                        bounceLayout.hideHeader();
                        userGroups.data.list.clear();
                        loadedCount = 0;
                    }
                    userGroups.data.totalNum = ugs.data.totalNum;
                    userGroups.data.list.addAll(ugs.data.list);
                    // Example: if totalNum is 40, the first page gives 18 < 40 and the footer is
                    // added; the third page gives 54 >= 40 and the footer is removed.
                    loadedCount += pageSize;
                    if(userGroups.data.totalNum > loadedCount){
                        if(listView.findViewWithTag(30000) == null){
                            listView.addFooterView(footerView);
                        }
                    }else{
                        if(listView.findViewWithTag(30000) != null)
                            listView.removeFooterView(listView.findViewWithTag(30000));
                    }
                    listView.setOnScrollListener(new ScrollListener(this));
                    // The adapter is set only while at most one page is loaded, which covers the
                    // first load and the first load after a refresh reset; later pages reuse it
                    // and rely on notifyDataSetChanged.
                    if(loadedCount <= pageSize)
                        listView.setAdapter(groupAdapter);

                    groupAdapter.setCallback(new DataCallback(this));
                    groupAdapter.setData(userGroups.data.list);
                    groupAdapter.notifyDataSetChanged();
                }else if(userGroups.data.list.size() == 0){
                    bounceLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        NetRequest request = RequestFactory.getUserGroups(woId,0);
        request.execute(requestHandler);
        // Marks the coming response as a refresh, so it clears the list and the count before
        // adding.
        refreshMode = 1;
    }

    @Override
    public final void onNetworkChanged(String connectType) {
        super.onNetworkChanged(connectType);
        if(connectType != null){
			if (!UserSession.getInstance().noImageMode) {
				// The null check covers a screen whose views were never built because the id was
				// not positive.
				if(groupAdapter != null)
					groupAdapter.notifyDataSetChanged();
			}
        }
    }
}
