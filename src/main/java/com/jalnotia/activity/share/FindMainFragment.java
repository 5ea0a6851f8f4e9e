/*
 * Shows a hub screen of eight tappable tiles that each open another screen, plus two text lines
 * filled from a FIND_MAIN server response. onCreateView binds the views and starts the request
 * only while banners is still null. onMsgResponse then stores banners, a formatted event title and
 * a description in fields and writes the text to the views. Because those fields outlive a
 * recreated view, a later onCreateView reuses them instead of requesting again. onClick dispatches
 * on the tapped view id, and three tiles share one target screen, differing only by their
 * "fromWhat" int.
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.dogsign.DogSignManagerActivity;
import com.jalnotia.activity.group.OfflineActivityActivity;
import com.jalnotia.activity.group.OnlineActivityListActivity;
import com.jalnotia.activity.lingyang.LingYangMainActivity;
import com.jalnotia.activity.onlineqa.ExpertQueryMainActivity;
import com.jalnotia.activity.service.AroundServiceActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.BannerInfo;
import com.jalnotia.response.main.FindMainData;
import com.jalnotia.response.main.FindMainDataReturn;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;

public class FindMainFragment extends BaseFragment {

    private TextView activityTextView;
    private TextView expertTextView;
    /**
     * Doubles as the loaded marker: onCreateView requests again only while this is null, and it is
     * set only from a successful response, so a null banner list in that response means the next
     * onCreateView requests again.
     */
    private ArrayList<BannerInfo> banners;
    private String eventTitle;
    private String profDesc;
    private View expertLayout;
    private View activityLayout;
    private View serviceLayout;
    private View lingyangLayout;
    private View peiduiLayout;
    private View xunchongLayout;
    private View xiaowenLayout;
    private View onlineLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflateView(R.layout.find_main);
        expertTextView = (TextView) rootView.findViewById(R.id.tv_expert);
        activityTextView = (TextView) rootView.findViewById(R.id.tv_activity);
        expertLayout = rootView.findViewById(R.id.lay_expert);
        activityLayout = rootView.findViewById(R.id.lay_activity);
        serviceLayout = rootView.findViewById(R.id.lay_service);
        lingyangLayout = rootView.findViewById(R.id.lay_lingyang);
        peiduiLayout = rootView.findViewById(R.id.lay_peidui);
        xunchongLayout = rootView.findViewById(R.id.lay_xunchong);
        xiaowenLayout = rootView.findViewById(R.id.lay_xiaowen);
        onlineLayout = rootView.findViewById(R.id.lay_online);
        expertLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        lingyangLayout.setOnClickListener(this);
        peiduiLayout.setOnClickListener(this);
        xunchongLayout.setOnClickListener(this);
        xiaowenLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        // The text views are new each time the layout is inflated, so the cached strings must be
        // written into them again.
        if (banners != null) {
            activityTextView.setText(eventTitle);
            expertTextView.setText(profDesc);
        } else {
            // The answer arrives later through onMsgResponse, matched by ServiceMap.FIND_MAIN; the
            // parameters carry the current session user id.
            startStringRequest(ServiceMap.FIND_MAIN, RequestFactory.buildFindMainParams(UserSession.getInstance().getUserId()), AppConstants.MAIN_PAGE_REQUEST_FLAG);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // The online, activity, expert and service tiles open their screen with no extras;
        // lingyang, peidui and xunchong all open LingYangMainActivity with "fromWhat" 0, 1 and 2,
        // so the receiver must tell those values apart.
        switch (v.getId()) {

            case R.id.lay_online:
                openActivity(OnlineActivityListActivity.class, null);
                break;
            case R.id.lay_activity:// 线下活动
                openActivity(OfflineActivityActivity.class, null);
                break;
            case R.id.lay_expert:// 线上问答
                openActivity(ExpertQueryMainActivity.class, null);
                break;
            case R.id.lay_service:// 周边服务
                openActivity(AroundServiceActivity.class, null);
                break;
            case R.id.lay_lingyang:
                bundle = new Bundle();
                bundle.putInt("fromWhat", 0);
                openActivity(LingYangMainActivity.class, bundle);
                break;
            case R.id.lay_peidui:
                bundle = new Bundle();
                bundle.putInt("fromWhat", 1);
                openActivity(LingYangMainActivity.class, bundle);
                break;
            case R.id.lay_xunchong:
                bundle = new Bundle();
                bundle.putInt("fromWhat", 2);
                openActivity(LingYangMainActivity.class, bundle);
                break;
            case R.id.lay_xiaowen:
                bundle = new Bundle();
                // "noBind" is true when the session reports zero or fewer dog signs: a count of 0
                // gives true, a count of 3 gives false. Here "fromWhat" is a boolean, unlike the
                // int the other tiles send.
                if (UserSession.getInstance().getDogSignCount() > 0)
                    bundle.putBoolean("noBind", false);
                else
                    bundle.putBoolean("noBind", true);
                bundle.putBoolean("fromWhat", true);
                openActivity(DogSignManagerActivity.class, bundle);
                break;
        }
    }

    @Override
    protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.FIND_MAIN == serviceMap) {
            FindMainDataReturn dataReturn = (FindMainDataReturn) data;
            FindMainData findMainData = dataReturn.data;
            // Nothing changes unless the payload exists and the status code is 0, so a failed
            // response leaves the old text in place and banners unset.
            if (findMainData != null && dataReturn.getBstatus().getCode() == 0) {
                banners = findMainData.banners;
                // Names longer than six characters are cut to six plus "..." inside quotes, then
                // the registration suffix follows. For example, an eleven-character name keeps its
                // first six, and a four-character name is quoted whole. A null or empty name gives
                // an empty title.
                eventTitle = !TextUtils.isEmpty(findMainData.eventname) && findMainData.eventname.length() > 6 ? ("\"" + findMainData.eventname.substring(0, 6) + "...\"正在报名中") : (TextUtils.isEmpty(findMainData.eventname) ? "" : ("\"" + findMainData.eventname + "\"正在报名中"));
                profDesc = findMainData.profdesc;
                // Uses the views bound in onCreateView, so a response must not arrive before that
                // method has run.
                activityTextView.setText(eventTitle);
                expertTextView.setText(profDesc);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
