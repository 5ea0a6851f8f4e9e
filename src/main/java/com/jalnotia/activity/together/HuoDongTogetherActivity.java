/*
 * Shows one event's header and its posts in two tabs. Each tab is a TogetherAllFragment for the
 * same event id, with category 5 (sorted by rank) or 6 (sorted by ctime). onCreate reads the id,
 * builds both fragments, shows the first tab and requests the event with EVENT_TOGETHER. A
 * successful reply sets eventInfo, fills the header, wires the count, detail and publish clicks
 * and lists the joined users. eventInfo then feeds the detail page, the publish screen and
 * sharing.
 */
package com.jalnotia.activity.together;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.params.ParamTogether;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.PublishPageActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.RequestParams;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.OnLineActivity;
import com.jalnotia.response.publishtogether.TogetherItemReturn;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareManager;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.login.LoginUtils;
import com.jalnotia.view.onlineqa.JoinPersonView;

import java.util.ArrayList;

//活动合拍界面
public class HuoDongTogetherActivity extends BaseActivity {
    /**
     * Read from the "id" extra and stays 0 when myBundle is null. Both fragments, the request and
     * every link built here use it.
     */
    int eventId;
    private ImageView iconView, picView, hotIcon, doingIcon;
    private TextView titleText, sumText, countText, endText, descText, detailText;
    private LinearLayout contentLayout;
    private View publishButton, hotLine, newLine;
    public int tabIndex;
    private TextView hotTab, newTab;
    private TogetherAllFragment hotFragment, newFragment;
    /**
     * Null until a successful EVENT_TOGETHER reply. The clicks that read it are registered only
     * after it is set.
     */
    public OnLineActivity eventInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huodong_together_activity);
        if (myBundle != null) {
            eventId = myBundle.getInt("id");
        }
        // A generic title shows until the reply replaces it with the event title and another
        // listener.
        setTitleBar(getString(R.string.together_notice4), getString(R.string.expert_share), new HuoDongBackListener(this));
        tabIndex = 0;
        hotIcon = (ImageView) findViewById(R.id.iv_hot);
        picView = (ImageView) findViewById(R.id.iv_pic);
        doingIcon = (ImageView) findViewById(R.id.iv_doing);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleText = (TextView) findViewById(R.id.tv_title1);
        sumText = (TextView) findViewById(R.id.tv_sum);
        countText = (TextView) findViewById(R.id.tv_count);
        endText = (TextView) findViewById(R.id.tv_end);
        descText = (TextView) findViewById(R.id.tv_desc);
        detailText = (TextView) findViewById(R.id.tv_detail);
        contentLayout = (LinearLayout) findViewById(R.id.lay_content_huati);
        publishButton = findViewById(R.id.ll_publish);

        hotLine = findViewById(R.id.v_line1);
        newLine = findViewById(R.id.v_line3);
        hotTab = (TextView) findViewById(R.id.tv_hot);
        newTab = (TextView) findViewById(R.id.tv_new);
        // Each fragment is built once and reused on every tab switch, so a fragment shown again
        // keeps its loaded pageData. TogetherAllFragment.onCreateView relies on this to rebind
        // instead of starting over.
        if (hotFragment == null) {
            hotFragment = (TogetherAllFragment) TogetherAllFragment.newInstance(5, eventId);
        }
        if (newFragment == null) {
            newFragment = (TogetherAllFragment) TogetherAllFragment.newInstance(6, eventId);
        }
        updateTabs();
        hotTab.setOnClickListener(this);
        newTab.setOnClickListener(this);
        // Asks for 10 items by rank from offset 0; only the event header of this reply is used
        // here.
        ParamTogether params = RequestParams.buildTogetherParams(eventId, 0, 10, "rank");
        startStringRequest(ServiceMap.EVENT_TOGETHER, params,
                AppConfig.REQUEST_TYPE_NORMAL);
    }

    /**
     * The selected tab gets the highlight color and its underline. A tabIndex other than 0 or 1
     * changes nothing.
     */
    private void updateTabs() {
        switch (tabIndex) {
            case 0:
                showFragment(0);
                hotLine.setVisibility(View.VISIBLE);
                newLine.setVisibility(View.GONE);
                hotTab.setTextColor(getResources().getColor(R.color.color_ee5c6b));
                newTab.setTextColor(getResources().getColor(R.color.filter_color1));
                break;
            case 1:
                showFragment(1);
                hotLine.setVisibility(View.GONE);
                newLine.setVisibility(View.VISIBLE);
                hotTab.setTextColor(getResources().getColor(R.color.filter_color1));
                newTab.setTextColor(getResources().getColor(R.color.color_ee5c6b));
                break;

        }
    }

    private void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case 0:
                transaction.replace(R.id.fl_root1, hotFragment);
                break;
            case 1:
                transaction.replace(R.id.fl_root1, newFragment);
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // swap may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_count:
                // Opens the joined-user list with fromWhat 3 and the event id.
                Bundle b = new Bundle();
                b.putInt("fromWhat", 3);
                b.putInt("id", eventId);
                qStartActivity(TogetherUserListActivity.class, b);
                break;
            case R.id.tv_detail:
                Bundle bu = new Bundle();
                bu.putString("title", eventInfo.title);
                // The URL is BASE_URL, then EVENT_DETAIL_PATH, then the id; id 42 makes it end in
                // 42.
                bu.putString("url", AppConfig.BASE_URL + AppConfig.EVENT_DETAIL_PATH + eventId);
                qStartActivity(WebActivity.class, bu);
                break;
            case R.id.tv_hot:
                // Tapping the tab already shown is ignored, so the fragment is not replaced again.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    updateTabs();
                }
                break;
            case R.id.tv_new:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    updateTabs();
                }
                break;
            case R.id.ll_publish:
                // Not logged in: reports that login is required and shows a dialog with cancel and
                // quick-login buttons.
                if (!LoginUtils.getInstance().isLoggedIn()) {
                    LoginUtils.getInstance().onLoginRequired();
                    showAlertDialog(getString(R.string.login_notice),
                            getString(R.string.cancleBtn),
                            getString(R.string.login_quick),
                            new HuoDongLoginDialogListener(this));
                } else {
                    // Without event data the tap does nothing. The tag goes both as the only entry
                    // of the "value" list and as "icon", with mode true and fromWhat 1.
                    if (eventInfo != null) {
                        Bundle bundle = new Bundle();
                        ArrayList<String> tags = new ArrayList<>();
                        tags.add(eventInfo.tag);
                        bundle.putStringArrayList("value", tags);
                        bundle.putString("icon", eventInfo.tag);
                        bundle.putBoolean("mode", true);
                        bundle.putInt("id", eventId);
                        bundle.putInt("fromWhat", 1);
                        qStartActivity(PublishPageActivity.class, bundle);
                    }
                }
                break;
        }
    }


    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.EVENT_TOGETHER == serviceMap) {
            TogetherItemReturn ret = (TogetherItemReturn) data;
            // Only a reply with status code 0 updates the screen; otherwise the generic header
            // stays.
            if (ret != null && ret.getBstatus().getCode() == 0) {
                eventInfo = ret.data.event;
                setTitleBar(eventInfo.title, getString(R.string.expert_share), new HuoDongTitleBarListener(this));
                detailText.setOnClickListener(this);
                countText.setOnClickListener(this);
                publishButton.setOnClickListener(this);
                titleText.setText(eventInfo.tag);
                sumText.setText("内容 " + eventInfo.allpicnum);
                countText.setText(eventInfo.joinusernum + "");
                descText.setText(eventInfo.introduction);
                if (TextUtils.isEmpty(eventInfo.icon)) {
                    ImageUtils.displayResource(HuoDongTogetherActivity.this, iconView, R.drawable.together_empty_icon);
                } else {
                    ImageUtils.displayUrl(HuoDongTogetherActivity.this, iconView, eventInfo.icon);
                }
                hotIcon.setVisibility(View.VISIBLE);
                // isend 0 shows the publish button and the doing icon and hides the end label; any
                // other value does the reverse.
                if (eventInfo.isend == 0) {
                    publishButton.setVisibility(View.VISIBLE);
                    endText.setVisibility(View.GONE);
                    doingIcon.setVisibility(View.VISIBLE);
                } else {
                    publishButton.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                    doingIcon.setVisibility(View.GONE);
                }
                showJoinUsers();
            }
        }
    }

    private void showJoinUsers() {
        // Old views are removed first, so a repeated reply adds no duplicates. At most 6 users are
        // shown: 9 users give 6 views, 4 users give 4.
        contentLayout.removeAllViews();
        if (eventInfo.users.size() > 0) {
            int count = eventInfo.users.size() < 6 ? eventInfo.users.size() : 6;
            for (int i = 0; i < count; i++) {
                JoinPersonView view = new JoinPersonView(this);
                view.bindUser(eventInfo.users.get(i), false, this);
                contentLayout.addView(view);
            }
        }
    }

    void toLogin() {
        toMyLogin(null, null, true);
    }

    // 分享活动详情页
    void shareEvent() {
        String title = eventInfo.title;
        // The URL points to the event detail page with the id as query, so id 42 gives
        // detail.html?id=42. "T" plus the id, "T42", is passed to share.
        String url = AppConfig.BASE_URL + "wap/event/detail.html?id=" + eventId;
        String icon = eventInfo.icon;
        // shareType and shareTargetId are set on the shared instance before share is called.
        ShareManager.getInstance().shareType = 0;
        ShareManager.getInstance().shareTargetId = eventId;
        ShareManager.getInstance().share(eventId, "T" + eventId, icon, title, url, null, this, tag);
    }
}
