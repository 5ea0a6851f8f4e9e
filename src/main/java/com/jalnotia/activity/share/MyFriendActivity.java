/*
 * Shows the current user's friend list with a username search, paged through the MYFRIENDSSEARCH
 * service. onCreate creates the MyFriendsData holder, binds the search views and schedules a load.
 * initData builds each request from the session ids, loadedCount, pageSize and the live search-box
 * text. onMsgResponse passes successful pages to onPageLoaded. The title bar's action goes to
 * MyFriendAddClickListener, and row actions go to a MyFriendActionListener.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.FriendAdapter;
import com.jalnotia.params.ParamMyFriendsSearch;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.Friend;
import com.jalnotia.response.main.MyFriends;
import com.jalnotia.response.main.MyFriendsData;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class MyFriendActivity extends BasePageActivity<Friend> {
    private EditText searchEdit;
    /**
     * The search trigger; it gets its click listener in createAdapter.
     */
    private View searchButton;

    @Override
    protected final void initViews() {
        super.initViews();
        searchButton = findViewById(R.id.v_search);
        searchEdit = (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected final void initData() {
        int woId = UserSession.getInstance().getWoId();
        String token = UserSession.getInstance().getToken();
        // The box is read each time a page is requested, so any text present then filters that
        // page, including the first load, which sends whatever the box holds.
        String keyword = searchEdit.getText().toString();
        int tId = UserSession.getInstance().getTId();
        ParamMyFriendsSearch search = new ParamMyFriendsSearch();
        search.index = loadedCount;
        search.woId = woId;
        search.num = pageSize;
        search.token = token;
        search.username = keyword;
        search.tId = tId;
        startStringRequest(ServiceMap.MYFRIENDSSEARCH, search, AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        return getString(R.string.my_time_nofensi);
    }

    @Override
    protected final void createAdapter() {
        // Search clicks are only handled once the adapter has been created, since this is where
        // the listener is attached.
        searchButton.setOnClickListener(this);

        listAdapter = new FriendAdapter(this, pageData.getList());
        ((FriendAdapter) listAdapter).setListener(new MyFriendActionListener(this));
    }

    @Override
    protected final void loadPage(int currentPageOffset) {
    }

    @Override
    protected final void onListScrollStateChanged(AbsListView absListView, int scrollState) {
        super.onListScrollStateChanged(absListView, scrollState);
        // The keyboard closes when a touch-scroll starts, freeing screen space for the list.
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            CommonUtils.hideKeyboard(((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)), searchEdit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfriend_activity);
        setTitleBar(getString(R.string.share_my_friend_title), R.drawable.camera_top_bg, new MyFriendAddClickListener(this));

        pageData = new MyFriendsData();
        initViews();
        scheduleLoad();
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.MYFRIENDSSEARCH == serviceMap) {
            MyFriends myFans = (MyFriends) data;
            // Other service tags, null data and non-zero status codes do not reach onPageLoaded.
            if ((myFans != null) && (myFans.getBstatus().getCode() == 0)) {
                onPageLoaded(myFans.data);
            }
        }
    }


	/* OnClickListener */

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click that reaches this handler, before the view id is
        // checked.
        CommonUtils.hideKeyboard((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE), searchEdit);

        switch (v.getId()) {
            case R.id.v_search:
                String searchUserName = searchEdit.getText().toString().trim();
                // Input that trims to empty, such as "   ", does nothing. Otherwise scheduleLoad
                // runs, and initData rereads the untrimmed box text.
                if (!TextUtils.isEmpty(searchUserName)) {
                    scheduleLoad();
                }
                break;
            default:
                break;
        }
    }
}
