/*
 * Shows a feed of selected pictures below a banner header inside a list fragment. initData asks
 * for banners on the first page only, and for a page of pictures on every call, sending back the
 * shownum and showtime that the last picture response stored in UserSession. onMsgResponse either
 * stores the banners and rebuilds the header through updateBanner, or passes pictures to
 * onPageLoaded and toggles a badge in the parent fragment's view. onCreateView builds a new header
 * on every call and reuses any kept banners and pageData when the view is rebuilt.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.activity.BaseSinglePicFragment;
import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.adapter.pic.SinglePicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamBannerType;
import com.jalnotia.params.ParamGetPicByMeng;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetBannerPicList;
import com.jalnotia.response.main.GetPicBestData;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.shareoptimize.DarenTop;

/**
 * 分享页面
 * 
 */
public class PetStarFragment extends BaseSinglePicFragment {
    private BannerAdapter bannerAdapter;

    GetBannerPicList banners;
    // 顶部布局
    private DarenTop darenTop;
    private int headerHeight;

    /**
     * A non-empty banner list shows the header and binds a new adapter sized by adapterLayout,
     * with the timer stopped around the swap. An empty or null list hides the header. Either way,
     * the active list adapter is refreshed so the header change is drawn.
     */
    private void updateBanner() {
        if (banners.list != null && banners.list.size() > 0) {
            darenTop.setVisibility(View.VISIBLE);
            bannerAdapter = new BannerAdapter(this.getActivity(), banners.list, this.adapterLayout);
            darenTop.imageFlow.stopAutoFlowTimer();
            darenTop.imageFlow.setAdapter(bannerAdapter);
            darenTop.imageFlow.setmSideBuffer(banners.totalNum); // 实际图片张数
            darenTop.imageFlow.setFlowIndicator(darenTop.indicator);
            darenTop.imageFlow.setSelection(banners.list.size() * 1000); // 设置初始位置
            darenTop.imageFlow.startAutoFlowTimer();
            bannerAdapter.setListener(new PetStarItemClickListener(this));
        } else {
            darenTop.setVisibility(View.GONE);
        }
        if (null != emptyAdapter) {
            emptyAdapter.notifyDataSetChanged();
        } else if (null != listAdapter) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The base scroll handling runs first, before the banner header is adjusted.
        super.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        // Nothing happens until a banner adapter exists. Position 2 stops the timer and hides the
        // top layout, and positions above 2 show it again and restart the timer.
        if (null != bannerAdapter) {
            if (firstVisibleItem == 2) {
                darenTop.imageFlow.stopAutoFlowTimer();
                darenTop.topLayout.setVisibility(View.INVISIBLE);
            } else if (firstVisibleItem < 2) {
                if (darenTop.topLayout.getVisibility() != View.VISIBLE) {
                    darenTop.imageFlow.startAutoFlowTimer();
                }
                darenTop.topLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.GETPICBYJINGXUAN == serviceMap) {
            GetPicBestData jxresponse = (GetPicBestData) data;
            GetPicList jxpics = jxresponse.data;
            if (null != jxpics && jxresponse.getBstatus().getCode() == 0) {

                // These values are stored so that the next initData sends them back in the picture
                // request.
                UserSession.getInstance().setShowNum(jxpics.shownum);

                UserSession.getInstance().setShowTime(jxpics.showtime);

                // The badge lives in the parent fragment's view, so that view must already exist
                // when this response arrives.
                View tipBadge = this.getParentFragment().getView().findViewById(R.id.iv_newpoint);

                // 如果有最新消息 并且有角标不显示，则显示角标
                if ((jxpics.hastop == 1) && tipBadge.getVisibility() == View.INVISIBLE) {
                    tipBadge.setVisibility(View.VISIBLE);
                } else if (jxpics.hastop == 0 && tipBadge.getVisibility() == View.VISIBLE) {
                    tipBadge.setVisibility(View.INVISIBLE);
                }

                // The badge is updated before the page is handed on. Responses with null data or a
                // non-zero code are dropped.
                onPageLoaded(jxpics);
            }
        } else if (serviceMap == ServiceMap.GETBANNERPICLIST) {
            // The banners are kept in a field so that onCreateView can rebind them to a new header
            // later.
            banners = (GetBannerPicList) data;
            updateBanner();
        }

    }

    @Override
    protected final void loadPage(int pageId) {

    }

    @Override
    protected final void initViews() {
        super.initViews();
        darenTop = new DarenTop(this.getActivity(), null);
        // The header height is the layout width divided by 2.56: 1080 px gives (int)(1080 / 2.56)
        // = 421 px.
        headerHeight = (int) ((float) adapterLayout / 2.56f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adapterLayout, headerHeight);
        darenTop.topLayout.setLayoutParams(lp);
        listView.getRefreshableView().addHeaderView(darenTop);
    }

    @Override
    protected final void initData() {

        // Banners of type 1 are fetched only for the first page.
        if (loadedCount == 0) {
            ParamBannerType params = new ParamBannerType();
            params.type = 1;
            startStringRequest(ServiceMap.GETBANNERPICLIST, params, AppConfig.DEFAULT_REQUEST_FLAGS);
        }

        ParamGetPicByMeng picParams = new ParamGetPicByMeng();
        // These values come from the last successful picture response; see onMsgResponse.
        picParams.shownum = UserSession.getInstance().getShowNum();
        picParams.showtime = UserSession.getInstance().getShowTime();
        picParams.start = loadedCount;
        picParams.index = loadedCount;
        picParams.num = pageSize;
        picParams.rtntype = 2;
      
        // Any city id of 0 or less is sent as 0.
        if (UserSession.getInstance().getCityId() > 0) {
            picParams.cityId = UserSession.getInstance().getCityId();
        } else {
            picParams.cityId = 0;
        }

        startStringRequest(ServiceMap.GETPICBYJINGXUAN, picParams, AppConfig.DEFAULT_REQUEST_FLAGS);
       
    }

    @Override
    protected final String getEmptyNotice() {
        return "";
    }

    @Override
    protected final void createAdapter() {
        // The base class builds the adapter first, and this cast assumes it is a SinglePicAdapter.
        super.createAdapter();
        ((SinglePicAdapter) listAdapter).enableStarTitle();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = createContentView(R.layout.listview_noline);
        initViews();
        // On the first creation, nothing is kept: a new GetPicList is made and the progress bar is
        // shown, with needsReload false.
        if (pageData == null && banners == null) {
            needsReload = false;
            pageData = new GetPicList();
            showProgressBar();
        } else {
            // initViews has just made a new DarenTop, so the kept banners must be bound to it
            // again.
            if (banners != null) {
                updateBanner();
            }

            if (pageData != null) {
                // When the view is rebuilt with kept data, needsReload is set and the list is
                // redrawn from pageData.
                needsReload = true;
                updateListView();
            }

        }

        return fragmentView;
    }
}
