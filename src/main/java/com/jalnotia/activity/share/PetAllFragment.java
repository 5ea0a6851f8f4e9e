/*
 * Shows a paged picture feed from the MYGUANZHU service to signed-in users, and a login prompt to
 * everyone else. onCreateView inflates the layout, binds the prompt views, and lets
 * updateLoginState pick which part is visible. That method also prepares pageData for the base
 * class's loading. initData requests pages using the session token and tId. A tap on the login
 * button opens the login screen and sets needRefresh, so the next onResume re-checks the session
 * once.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseSinglePicFragment;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.shop.ParamMyLiPin;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.response.main.GetPicList1;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.session.UserSession;

public class PetAllFragment extends BaseSinglePicFragment {
    private View noLoginLayout;
    private ImageView noLoginImage;
    private TextView loginButton;
    private TextView noLoginNotice;
    /**
     * Set when the login screen is opened, and cleared by the first onResume after it, so the
     * login check reruns exactly once per login attempt.
     */
    private boolean needRefresh;

    @Override
    protected final void loadPage(int currentPageOffset) {
    }

    @Override
    protected final void initViews() {
        super.initViews();
        noLoginLayout = fragmentView.findViewById(R.id.rl_nologin);
        noLoginImage = (ImageView) fragmentView.findViewById(R.id.iv_image2);
        loginButton = (TextView) fragmentView.findViewById(R.id.ib_login);
        noLoginNotice = (TextView) fragmentView.findViewById(R.id.tv_nologin_notice);
        // The prompt texts are set in code, so they are the same whichever layout resource
        // supplies the views.
        noLoginNotice.setText(getString(R.string.share_all_nologin));
        loginButton.setText(getString(R.string.login_quick));
    }

    @Override
    protected final void initData() {
        String token = UserSession.getInstance().getToken();
        int tId = UserSession.getInstance().getTId();
        ParamMyLiPin pin = new ParamMyLiPin();
        pin.token = token;
        pin.tId = tId;
        // The start offset is loadedCount, so each request continues after the pictures already
        // held.
        pin.start = loadedCount;
        pin.num = pageSize;
        startStringRequest(ServiceMap.MYGUANZHU, pin, AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        return getString(R.string.no_friend_notice);
    }

    @Override
    protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.MYGUANZHU == serviceMap) {
            GetPicList1 getPicList1 = (GetPicList1) data;
            if ((getPicList1 != null) && (getPicList1.getBstatus().getCode() == 0)) {
                onPageLoaded(getPicList1.getData());
            }
        }
    }
    
    /**
     * Switches between the list and the login prompt based on UserSession. When signed in with no
     * data yet, it creates an empty GetPicList and shows the progress bar. When data already
     * exists, it sets needsReload and calls updateListView so the list refreshes. The no-result
     * view is hidden in both branches.
     */
    private void updateLoginState() {
        if (UserSession.getInstance().isLogin()) {
            listView.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);

            if (null != pageData) {
                needsReload = true;
                updateListView();
            } else {
                needsReload = false;
                pageData = new GetPicList();
                showProgressBar();
            }
        } else {
            // When signed out, the list and the no-result view are hidden, and the prompt, its
            // button and its click listener are enabled.
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);

            noLoginLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(this);

            // The prompt image is loaded through BitmapCache by resource id, with the activity as
            // context.
            noLoginImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.share_all_nologin_bg, getActivity()));
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = R.layout.listview_noline_verifyloginstatus_clicktotop;
        fragmentView = createContentView(layoutId);

        initViews();
        // The login state has to be set after initViews, because updateLoginState uses the prompt
        // views that initViews binds.
        updateLoginState();

        return fragmentView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before updateLoginState runs, so later resumes without a new login
        // attempt skip the check.
        if (needRefresh) {
            needRefresh = false;
            updateLoginState();
        }
    }


	/* OnClickListener */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_login:
                Bundle bundle = new Bundle();
                // The bundle asks for tab 0 and names ShareMainActivity as the destination of the
                // login flow.
                bundle.putInt("currentTab", 0);
                UserCenterLoginActivity.start2(getActivity(), true, ShareMainActivity.class, bundle);
                // Set after the login screen is started, so returning to this fragment re-runs the
                // login check.
                needRefresh = true;
                break;
            default:
                break;
        }
    }
}
