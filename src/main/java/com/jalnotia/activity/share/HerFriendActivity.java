/*
 * Lists the entries that the HERFRIEND service returns for another user, identified by the "woId"
 * bundle extra. After onCreate validates the id, it creates the MyFriendsData holder, sets up the
 * views and schedules a load. Each page request from initData carries the id together with the
 * current loadedCount and pageSize. onMsgResponse feeds successful pages to onPageLoaded for the
 * FriendAdapter, whose item actions go to a HerFriendItemListener.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.FriendAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamOffset;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.Friend;
import com.jalnotia.response.main.MyFriends;
import com.jalnotia.response.main.MyFriendsData;
import com.jalnotia.utils.business.ServiceMap;

public class HerFriendActivity extends BasePageActivity<Friend> {
    /**
     * Target user id read from the bundle; it is reused unchanged for every page request.
     */
    private int targetUserId;

    @Override
    protected final void initData() {
        ParamOffset offset = new ParamOffset();
        // The paging offset is the count of items loaded so far, so each call continues where the
        // list ends.
        offset.index = loadedCount;
        offset.woId = targetUserId;
        offset.num = pageSize;
        startStringRequest(ServiceMap.HERFRIEND, offset, AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        return getString(R.string.his_time_nowenyou);
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new FriendAdapter(this, pageData.getList());
        ((FriendAdapter) listAdapter).setListener(new HerFriendItemListener(this));
    }

    @Override
    protected final void loadPage(int currentPageOffset) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_noline);
        setTitleBar(getString(R.string.share_her_friend_title));

        // A missing bundle or a non-positive id stops setup before the list holder is created or
        // any request is sent.
        if (null == myBundle) {
            return;
        }
        targetUserId = myBundle.getInt("woId");
        if (targetUserId <= 0) {
            return;
        }

        pageData = new MyFriendsData();
        initViews();
        scheduleLoad();
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.HERFRIEND == serviceMap) {
            MyFriends myFans = (MyFriends) data;
            // Responses for other services, null responses and responses with a non-zero status
            // code are skipped.
            if ((myFans != null) && (myFans.getBstatus().getCode() == 0)) {
                onPageLoaded(myFans.data);
            }
        }
    }


	/* OnClickListener */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
