/*
 * Lists the current user's follows with a name search, and tracks unread messages from them.
 * initViews sends a GETMSGCOUNT request, and its reply shows or hides the "set read" bar. initData
 * pages through MYFOLLOWSEARCH using the session ids and the last searched keyword. onClick either
 * marks all messages read through ALLFOLLOWMSGSETREAD or starts a new search. The static helpers
 * let the listener classes open the manage dialog and mark one entry read, acting on this
 * activity's pageData and listAdapter.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.FriendAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamMyFriendsSearch;
import com.jalnotia.params.sixin.ParamSetOneMsgRead;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.Friend;
import com.jalnotia.response.main.GetMsgCount;
import com.jalnotia.response.main.MyFriends;
import com.jalnotia.response.main.MyFriendsData;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.OptionDialog;

public class MyFollowActivity extends BasePageActivity<Friend> {
    private EditText searchEdit;
    private View searchButton;
    private View followReadBar;
    private TextView setReadButton;
    /**
     * Keyword from the last accepted search; stays null until a search is made, so early page
     * requests carry a null username.
     */
    private String searchKeyword;

    /* Shows the follow management dialog (mark all read, push setting). */
    static void showManageDialog(MyFollowActivity activity) {
        // The push option is built with the current flag from UserSession so it shows its present
        // state; the listener is attached only after show().
        String title = activity.getString(R.string.share_my_follow);
        String readAll = activity.getString(R.string.share_follow_readall);
        String push = activity.getString(R.string.share_follow_tuisong);
        boolean pushEnabled = UserSession.getInstance().isFollowPushEnabled();
        OptionDialog dialog = new OptionDialog(activity, title, "", readAll, "", push, pushEnabled);
        dialog.show();
        dialog.setListener(new MyFollowMessageListener(activity));
    }

    /* Marks the messages of the followed user at the given position as read. */
    static void setFollowMsgRead(MyFollowActivity activity, int position) {
        // Entries already at status 1 are skipped, so tapping the same entry again sends no
        // further request.
        if (((MyFriendsData) activity.pageData).list.get(position).status != 1) {
            int woId = ((MyFriendsData) activity.pageData).list.get(position).woId;
            String token = UserSession.getInstance().getToken();
            int tId = UserSession.getInstance().getTId();
            ParamSetOneMsgRead read = new ParamSetOneMsgRead();
            read.tId = tId;
            read.token = token;
            read.fid = woId;
            // The entry is set to 1 and the list redrawn as soon as the request is started,
            // without waiting for the server's reply.
            activity.startStringRequest(ServiceMap.FOLLOWMSGSETREAD, read, AppConfig.indicatorOffsets);
            ((MyFriendsData) activity.pageData).list.get(position).status = 1;
            activity.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        followReadBar = findViewById(R.id.ll_setread);

        setReadButton = (TextView) findViewById(R.id.tv_setread);

        searchButton = findViewById(R.id.v_search);
        searchEdit = (EditText) findViewById(R.id.et_search);

        // The unread-count request goes out as soon as the views are bound, because its reply
        // needs followReadBar and setReadButton.
        startStringRequest(ServiceMap.GETMSGCOUNT,
                ParamFactory.createUserIdBare(UserSession.getInstance().getWoId()), AppConfig.indicatorOffsets);
    }

    @Override
    protected final void initData() {
        int woId = UserSession.getInstance().getWoId();
        String token = UserSession.getInstance().getToken();
        // The keyword comes from the stored field, not from the edit box, so text typed without
        // tapping search has no effect on later pages.
        String keyword = searchKeyword;
        int tId = UserSession.getInstance().getTId();
        ParamMyFriendsSearch search = new ParamMyFriendsSearch();
        search.index = loadedCount;
        search.woId = woId;
        search.num = pageSize;
        search.token = token;
        search.username = keyword;
        search.tId = tId;
        startStringRequest(ServiceMap.MYFOLLOWSEARCH, search, AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        return getString(R.string.my_time_nofensi);
    }

    @Override
    protected final void createAdapter() {
        // The search button is wired here, after initViews has found it; taps before the adapter
        // is created are not handled.
        searchButton.setOnClickListener(this);

        listAdapter = new FriendAdapter(this, pageData.getList());
        ((FriendAdapter) listAdapter).setListener(new MyFollowActionListener(this));
    }

    @Override
    protected final void loadPage(int currentPageOffset) {
    }

    @Override
    protected final void onListScrollStateChanged(AbsListView absListView, int scrollState) {
        super.onListScrollStateChanged(absListView, scrollState);
        // The keyboard is hidden once the user starts dragging the list, so it does not cover the
        // results.
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            CommonUtils.hideKeyboard(((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)), searchEdit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfriend_activity);
        setTitleBar(getString(R.string.share_my_followtitle), R.drawable.guanli_bg, new MyFollowClickListener(this));

        pageData = new MyFriendsData();
        initViews();
        scheduleLoad();
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.MYFOLLOWSEARCH == serviceMap) {
            MyFriends myFans = (MyFriends) data;
            if ((myFans != null) && (myFans.getBstatus().getCode() == 0)) {
                onPageLoaded(myFans.data);
            }
        } else if (ServiceMap.GETMSGCOUNT == serviceMap) {
            GetMsgCount getMsgCount = (GetMsgCount) data;
            if ((getMsgCount != null) && (getMsgCount.getBstatus().getCode() == 0)) {
                // For example, with 3 unread messages the bar is shown and its button starts
                // taking clicks; with 0 it is hidden, and the listener is never attached.
                if (getMsgCount.unreadFriMsgNum > 0) {
                    followReadBar.setVisibility(View.VISIBLE);
                    setReadButton.setOnClickListener(this);
                } else {
                    followReadBar.setVisibility(View.GONE);
                }
            }
        } else if (ServiceMap.ALLFOLLOWMSGSETREAD == serviceMap) {
            // On success the bar is hidden again and the adapter's hide status is reset, so the
            // rows redraw without their unread state.
            if ((data.bstatus != null) && (0 == data.bstatus.code)) {
                followReadBar.setVisibility(View.GONE);
                ((FriendAdapter) listAdapter).resetHideStatus();
                listAdapter.notifyDataSetChanged();
            }
        }
    }


	/* OnClickListener */

    @Override
    public void onClick(View v) {
        // Every click routed here closes the keyboard first, whatever the view.
        CommonUtils.hideKeyboard(((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)), searchEdit);

        switch (v.getId()) {
            case R.id.tv_setread:
                startStringRequest(ServiceMap.ALLFOLLOWMSGSETREAD, ParamFactory.createSetMsgsReadForUser(UserSession.getInstance().getToken(), UserSession.getInstance().getTId()), AppConfig.indicatorOffsets);
                // The bar is hidden at once, before the server answers; a successful reply hides
                // it again in onMsgResponse.
                followReadBar.setVisibility(View.GONE);
                break;
            case R.id.v_search:
                String searchUserName = searchEdit.getText().toString().trim();
                // Whitespace-only input such as "  " starts no search. Accepted input is stored
                // untrimmed, so " cat" is sent as " cat".
                if (!TextUtils.isEmpty(searchUserName)) {
                    searchKeyword = searchEdit.getText().toString();
                    scheduleLoad();
                }
                break;
            default:
                break;
        }
    }
}
