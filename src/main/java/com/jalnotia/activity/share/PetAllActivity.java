/*
 * Shows friends' news grouped by date in an expandable list, only for a logged-in user. onCreate
 * and pull-to-refresh each send two requests: one for offset 0 and a "more" request for offset
 * pageSize. onNetworkResult merges the offset-0 page into friendNewsData and rebuilds a flat list
 * of dates and items. It adds or removes a progress footer by comparing totalNum with nextOffset
 * and expands every group. The "more" response only refills moreNews. A logged-out user sees a
 * login panel whose button goes to the login screen.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.DateFriendNew;
import com.jalnotia.net.response.DateFriendNews;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.UserInfo;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

public class PetAllActivity extends BaseActivity implements RefreshListener{

    ExpandableListView listView;

    FriendNewsAdapter adapter;

    private TextView noticeText;

    private View contentLayout;

    private View addButton;
    
    private View notLoggedInLayout;

    private View loginButton;

    DateFriendNews friendNewsData;
    
    private int screenWidth;

    int pageIndex = 0;

    /**
     * Page size used both as the offset of the "more" request and as the step added to nextOffset.
     */
    private final int pageSize = 6;

    /**
     * Count of items considered loaded; when totalNum exceeds it the progress footer is shown.
     */
    int nextOffset = 0;

    /**
     * Starts true but is set false right after the requests are sent, so a later offset-0 response
     * replaces the list instead of appending.
     */
    boolean isFirstPage = true;

    /**
     * Tagged 30000 in onCreate; that tag is how onNetworkResult finds out whether the footer is
     * already attached.
     */
    ProgressbarItemView footerView = null;

    View loadingView;

    TextView firstText;

    TextView secondText;
    
    private View emptyView;
    
    public int itemCount = 0;
    
    boolean isPaused = false;
    
    private BounceLayout refreshLayout;
    
    boolean isLoadingMore = false;
    
    /**
     * Holds only the latest "more" response; cleared before each new request and again when it
     * arrives with status 0.
     */
    public ArrayList moreNews = new ArrayList<DateFriendNew>();

    /**
     * Flattened order of the groups: each date followed by its news items, e.g. two dates with 2
     * and 3 items give 7 entries.
     */
    ArrayList flatItems;

    @Override
    public final  void onNetworkResult(NetworkParam param) {
        ResponseObject result = param.result;
        ServiceMap type = result.type;
        if (type == ServiceMap.FRIENDNEW) {
            // 我关注的推荐列表
            DateFriendNews data = (DateFriendNews) result.data;
            // data itself is dereferenced without a null check; only bstatus and the list are
            // checked.
            if (null != data.bstatus && data.bstatus.code == 0) {
                if (null != data.dateFriendNews && data.dateFriendNews.size() > 0) {
                    // 重新设置底部List
                    if (!isFirstPage) {

                        // Refresh path: old groups are dropped and nextOffset restarts at one page
                        // (6), and the pull-down header is hidden.
                        friendNewsData.dateFriendNews.clear();

                        nextOffset = pageSize;
                        
                        refreshLayout.hideHeader();
                        
                    } else {
                        // Append path: e.g. nextOffset 6 becomes 12 after a second page.
                        nextOffset += pageSize;
                    }
                    // An empty or missing list is replaced by the response list itself; otherwise
                    // the new groups are appended.
                    if (null == friendNewsData.dateFriendNews || friendNewsData.dateFriendNews.size() == 0) {
                        friendNewsData.dateFriendNews = data.dateFriendNews;
                    } else {
                        friendNewsData.dateFriendNews.addAll(data.dateFriendNews);
                    }

                    friendNewsData.totalNum = data.totalNum;
                    isLoadingMore = false;
                    // itemCount counts news items only, not date headers; the two dates above give
                    // 5.
                    itemCount = 0;
                    flatItems.clear();
                    for (int i = 0; i < friendNewsData.dateFriendNews.size();i++) {
                        itemCount += friendNewsData.dateFriendNews.get(
                                i).friendNews.size();
                        flatItems.add(friendNewsData.dateFriendNews.get(i).date);
                        for (int ii = 0; ii < friendNewsData.dateFriendNews.get(i).friendNews.size();ii++) {
                            flatItems.add(friendNewsData.dateFriendNews.get(i).friendNews.get(ii));
                        }
                    }
                    
                    // Example: totalNum 20 with nextOffset 6 adds the footer once; totalNum 5
                    // removes it.
                    if (friendNewsData.totalNum > nextOffset) {
                        if (null == listView.findViewWithTag(30000)) {
                            listView.addFooterView(footerView);
                        }
                    } else {
                        if (null != listView.findViewWithTag(30000)) {
                            try {
                                listView.removeFooterView(listView.findViewWithTag(30000));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The adapter is set only while nextOffset is at most one page, so later pages
                    // refresh the existing adapter without resetting the list.
                    if (nextOffset <= pageSize) listView.setAdapter(adapter);
                    adapter.setData(friendNewsData.dateFriendNews);
                    adapter.notifyDataSetChanged();
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // Every group is expanded after each update, since group clicks are routed to
                    // GroupClickListener.
                    for (int i = 0; i < friendNewsData.dateFriendNews.size();i++) {
                        listView.expandGroup(i);
                    }
                    listView.setOnScrollListener(new FriendScrollListener(this));

                } else {

                    // An empty successful page shows the empty view and hides the loading view.
                    if (!isFirstPage) refreshLayout.hideHeader();
                    if (nextOffset <= pageSize) listView.setAdapter(adapter);
                    loadingView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isFirstPage) refreshLayout.hideHeader();
                if (nextOffset <= pageSize) listView.setAdapter(adapter);
                loadingView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                
                // The server's status description is shown in the notice text.
                if (null != data.bstatus) {
                    noticeText.setText(data.bstatus.desc);
                }
                
                // Status code 113 additionally asks the user to log in again through a confirm
                // dialog.
                if (null != data.bstatus && data.bstatus.code == 113) {
                    showConfirmDialog(getString(R.string.login_fail_content),
                            getString(R.string.cancleBtn),
                            getString(R.string.login_fail_sure),
                            new LoginFailCancelListener(this),
                            new LoginFailSureListener(this));
                }
            }
        } else if (type == ServiceMap.FRIENDNEWMORE) {
            DateFriendNews data = (DateFriendNews) result.data;
            if (null != data.bstatus && data.bstatus.code == 0) {

                moreNews.clear();

                if (null != data.dateFriendNews && data.dateFriendNews.size() > 0) {
                    moreNews.addAll(data.dateFriendNews);
                }
            }
        }
        super.onNetworkResult(param);
    }

    @Override
    public final  void onRefreshDone(String data) {
        // Only a non-null refresh result triggers a redraw while the screen is not paused; super
        // is called in every case.
        if (!isPaused) {
            if (data != null) {
                adapter.notifyDataSetChanged();
            }
        }

        super.onRefreshDone(data);
    }

    @Override
    public final  void onRefresh() {
        // load is called before every UserInfo getter, as elsewhere in this class.
        UserInfo.load();
        int userId = UserInfo.getUserId();
        UserInfo.load();
        String sessionKey = UserInfo.getSessionKey();
        UserInfo.load();
        NetRequest request = RequestFactory.getFriendNews(
                userId, 0, sessionKey, UserInfo.getDeviceId());
        request.send(netCallback);

        // Cleared before the "more" request so stale entries from an earlier refresh are not kept.
        isFirstPage = false;
        moreNews.clear();
        UserInfo.load();
        int userId1 = UserInfo.getUserId();
        UserInfo.load();
        String sessionKey1 = UserInfo.getSessionKey();
        UserInfo.load();
        NetRequest request1 = RequestFactory.getFriendNewsMore(
                userId1, pageSize, sessionKey1, UserInfo.getDeviceId());
        request1.send(netCallback);

    }

    @Override
    public void onClick(View v) {
        Bundle data = null;
        switch (v.getId()) {
        case R.id.ib_login:
            // Login starts with ShareMainActivity as the follow-up screen and tab index 3 in the
            // extras.
            data = new Bundle();
            data.putInt("currentTab", 3);
            UserCenterLoginActivity.start2(this, false, ShareMainActivity.class, data);
            break;
        case R.id.btn_add:
            openActivity(ShareMyFriActivity.class, data);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pet_all_list);

        // The screen width in pixels is passed to the adapter for item sizing.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(
                metrics);
        screenWidth = metrics.widthPixels;

        contentLayout = findViewById(R.id.rl_layout1);
        loadingView = findViewById(R.id.rl_top1);
        notLoggedInLayout = findViewById(R.id.rl_nologin);
        loginButton = findViewById(R.id.ib_login);
        listView = (ExpandableListView) findViewById(R.id.eblv_pet_all);
        emptyView = findViewById(R.id.rl_top);
        addButton = findViewById(R.id.btn_add);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        firstText = (TextView) findViewById(R.id.tv_text1);
        secondText = (TextView) findViewById(R.id.tv_text2);

        adapter = new FriendNewsAdapter(this,screenWidth);

        footerView = new ProgressbarItemView(this);
        footerView.setTag(30000);

        refreshLayout = (BounceLayout) findViewById(R.id.aw_bounce);
        // The bounce layout must be initialised before its refresh listener is set; pulling it
        // calls onRefresh.
        refreshLayout.initLayout();
        refreshLayout.setonRefreshListener(this);
        
        UserInfo.load();
        // flatItems and friendNewsData are created only on this branch, and the requests that lead
        // to onNetworkResult are sent only here too.
        if (UserInfo.isLoggedIn()) {
            setTitleBar(getResources().getString(R.string.share_all_title),
                    R.drawable.dongtai, new TitleActionListener(this));

            contentLayout.setVisibility(View.VISIBLE);
            notLoggedInLayout.setVisibility(View.GONE);

            flatItems = new ArrayList<>();
            friendNewsData = new DateFriendNews();
            UserInfo.load();
            int userId = UserInfo.getUserId();
            UserInfo.load();
            String sessionKey = UserInfo.getSessionKey();
            UserInfo.load();
            NetRequest request = RequestFactory.getFriendNews(
                    userId, 0, sessionKey, UserInfo.getDeviceId());
            // Only the initial offset-0 request shows a loading indicator; the refresh path sends
            // it silently.
            request.showLoading(getString(R.string.loading));
            request.send(netCallback);

            isFirstPage = false;
            moreNews.clear();
            UserInfo.load();
            int userId1 = UserInfo.getUserId();
            UserInfo.load();
            String sessionKey1 = UserInfo.getSessionKey();
            UserInfo.load();
            NetRequest request1 = RequestFactory.getFriendNewsMore(
                    userId1, pageSize, sessionKey1, UserInfo.getDeviceId());
            request1.send(netCallback);

            adapter.setOnItemClickListener(new ItemClickListener(this));
            adapter.setOnItemLongClickListener(new ItemLongClickListener(this));
            adapter.setOnChildClickListener(new ChildClickListener(this));
            addButton.setOnClickListener(this);
            listView.setGroupIndicator(null);
            listView.setOnGroupClickListener(new GroupClickListener(this));
            // A cache colour hint of 0 gives the list a transparent scroll cache background.
            listView.setCacheColorHint(0);

        } else {
            initTitle(getResources().getString(R.string.share_all_title));

            contentLayout.setVisibility(View.GONE);
            notLoggedInLayout.setVisibility(View.VISIBLE);

            // Logged-out path: only the title and the login button are wired up.
            loginButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // References are dropped and the bounce layout's callbacks cleared so no pending refresh
        // calls back into this activity.
        friendNewsData = null;
        footerView = null;
        moreNews.clear();
        flatItems = null;
        adapter = null;
        listView = null;
        refreshLayout.clearCallbacks();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
