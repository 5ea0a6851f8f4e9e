/*
 * Runs one tab of the share feed, chosen by the "notice" argument ("recommend", "city" or "news").
 * onCreate restores a cached page so it can be shown at once. The list loads only when the view
 * exists and the tab is visible, through loadIfReady; setUserVisibleHint, onCreateView and
 * onResume all call it. Each SHAREMAINLIST response is post-processed in onServiceResult before
 * onPageLoaded: recommendation items are inserted, and city headers or unread counts are updated.
 * The "recommend" tab also requests FIND_MAIN for a banner header. Three handlers run delayed UI
 * work and are cleared in onDestroy.
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.together.TogetherUserListActivity;
import com.jalnotia.activity.usercenter.CitySortListActivity;
import com.jalnotia.adapter.share.ShareListAdapter;
import com.jalnotia.callback.RefreshCallback;
import com.jalnotia.constant.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.BannerInfo;
import com.jalnotia.response.main.FindMainData;
import com.jalnotia.response.main.FindMainDataReturn;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziList1;
import com.jalnotia.response.main.TieziListData1;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.LocalCache;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.video.ListViewItemLocator;
import com.jalnotia.utils.video.VideoAutoPlayController;
import com.jalnotia.utils.video.VideoItemLocator;
import com.jalnotia.view.TwoButtonDialog;
import com.jalnotia.view.share.ImageCycleView;
import com.jalnotia.view.share.ShareCityTop;

import java.util.ArrayList;

public class ShareRecommentFragment extends
        BasePageFragment<TieziAddData1> implements RefreshCallback {

    private int bannerWidth;
    private int bannerHeight;

    private int cityId;
    private String cityName;

    private ImageCycleView bannerView;

    private ShareCityTop cityTopView;

    private ArrayList<BannerInfo> bannerList;

    private String notice;

    /**
     * Indexes in the first page's server list of posts that carry recommendations; it is rebuilt
     * on every first-page response.
     */
    private ArrayList<Integer> recommendPositions = new ArrayList<Integer>();
    int typeRecommend = 1;
    int typeNews = 2;

    VideoItemLocator videoPlayer;
    VideoAutoPlayController videoController;

    /**
     * Last scroll state reported by the list, kept for code that runs after the scroll callback.
     */
    private int scrollState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every instance is expected to come from newInstance, which always sets this argument.
        notice = getArguments().getString("notice");
        // Cached data is only restored when the fragment has no page yet. This lets a recreated
        // fragment that still holds data keep it.
        if (null == pageData || pageData.getList().size() == 0) {
            String response = "";
            if ("recommend".equals(notice)) {
                response = LocalCache.getInstance()
                        .getString("shareRecommentFragment", "");

                // Only the recommend tab fetches banners. The request starts before any cached
                // page is parsed, so it runs even when the cache is empty.
                startStringRequest(ServiceMap.FIND_MAIN,
                        RequestFactory.buildFindMainParams(UserSession.getInstance().getCityId()),
                        AppConstants.FIND_MAIN_REQUEST_FLAG);
            } else if ("city".equals(notice)) {
                response = LocalCache.getInstance()
                        .getString("shareCityFragment", "");
            } else if ("news".equals(notice)) {
                response = LocalCache.getInstance()
                        .getString("shareFollowFragment", "");
            }

            // Unparsable cache content leaves pageData null, which loadIfReady treats the same as
            // having no cached page.
            if (!TextUtils.isEmpty(response)) {
                try {
                    pageData = JSON.parseObject(response,
                            TieziListData1.class);
                } catch (Exception e) {
                    pageData = null;
                }
            }
        }

    }

    @Override
    protected final void initViews() {
        super.initViews();

        popCountView = (TextView) fragmentView
                .findViewById(R.id.tv_pop_count);

        // The city starts as the session city; onActivityResult replaces it when the user picks
        // another.
        cityId = UserSession.getInstance().getCityId();
    }

    // whether the post at the position carries a playable video
    static boolean isVideoItem(ShareRecommentFragment fragment, int position) {
        // All four conditions must hold, checked in this order so a missing or empty pics list
        // stops evaluation before get(0).
        return ((TieziListData1) fragment.pageData).getList().get(position).pics != null
                && ((TieziListData1) fragment.pageData).getList().get(position).pics.size() > 0
                && "video".equals(((TieziListData1) fragment.pageData).getList().get(position).pics.get(0).itemtype)
                && !TextUtils.isEmpty(((TieziListData1) fragment.pageData).getList().get(position).pics.get(0).videoUrl);
    }

    // whether the post at the position is a forward of a post with a playable video
    static boolean isForwardedVideoItem(ShareRecommentFragment fragment, int position) {
        // Checks the forwarded post's pics rather than the outer post's own pics. It only applies
        // when datatype1 marks the post as a forward.
        return ((TieziListData1) fragment.pageData).getList().get(position).datatype1 == AppConstants.DATATYPE_FORWARD
                && ((TieziListData1) fragment.pageData).getList().get(position).forward != null
                && ((TieziListData1) fragment.pageData).getList().get(position).forward.pics != null
                && ((TieziListData1) fragment.pageData).getList().get(position).forward.pics.size() > 0 && "video"
                .equals(((TieziListData1) fragment.pageData).getList().get(position).forward.pics.get(0).itemtype)
                && !TextUtils.isEmpty(((TieziListData1) fragment.pageData).getList().get(position).forward.pics
                .get(0).videoUrl);
    }

    @Override
    protected final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);

        // Auto-play is only evaluated when scrolling stops, over the first to last visible rows,
        // so moving flings do not start videos.
        this.scrollState = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && !pageData.getList().isEmpty()) {
            videoController.onScrollIdle(videoPlayer, view.getFirstVisiblePosition(),
                    view.getLastVisiblePosition());
        }
    }


    /**
     * The three gates for loading, plus a flag for a city tab that is waiting for the user to set
     * a city.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;
    private boolean visibleToUser = false;
    private boolean pendingCityLogin = false;

    private void loadIfReady() {
        // Runs only once both the view exists and the tab is visible. dataLoaded is set only by a
        // successful first-page response, so until then every call passes this gate again.
        if (!viewCreated || !visibleToUser || dataLoaded) return;
        // The city tab cannot load without a city name. It shows an empty list and a two-button
        // dialog, then sets pendingCityLogin so onResume retries once a city name exists.
        if ("city".equals(notice) && TextUtils.isEmpty(UserSession.getInstance().getCityName())) {
            pendingCityLogin = true;
            pageData = new TieziListData1();
            onPageLoaded(new TieziListData1());
            String text1 = getString(R.string.main_notice1);
            String text2 = getString(R.string.main_notice2);
            String text3 = getString(R.string.main_notice3);
            String text4 = getString(R.string.main_notice4);
            ShareRecommentCityDialogListener loginListener = new ShareRecommentCityDialogListener(this);
            TwoButtonDialog dialog = new TwoButtonDialog(getActivity(), text2,
                    text3, text4);
            dialog.setListener(loginListener);
            dialog.show();
            return;
        }
        // A cached page is already on screen, so the network refresh is deferred through
        // delayHandler message 11. The delay is 500 ms on the recommend tab and 200 ms otherwise.
        if (null != pageData && pageData.getList().size() > 0) {
            int delay = "recommend".equals(notice) ? 500 : 200;
            delayHandler.sendEmptyMessageDelayed(11, delay);
        } else {
            // With nothing cached, an empty container is set before refresh(), so later code
            // reading pageData.getList() has an object to work on.
            pageData = new TieziListData1();
            refresh();
        }
        // The auto-play helpers are built after the load decision. Their listener is a
        // ShareRecommentAutoPlayListener bound to this fragment.
        videoPlayer = new ListViewItemLocator(listView.getRefreshableView());
        videoController = new VideoAutoPlayController();
        videoController.setOnAutoPlayListener(new ShareRecommentAutoPlayListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.listview_line_pop, container,
                false);
        initViews();
        // viewCreated must be set before loadIfReady, or the gate above would return at once.
        viewCreated = true;
        // Attaching an adapter over the cached page here shows the cached posts before any
        // response arrives.
        if (null != pageData && pageData.getList().size() > 0) {
            createAdapter();
            listView.setAdapter(listAdapter);
        }
        loadIfReady();

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries loading only for the city tab, and only after the login/city dialog left a
        // pending request and the session now has a city name.
        if ("city".equals(notice)
                && !TextUtils.isEmpty(UserSession.getInstance().getCityName())
                && pendingCityLogin) {
            pendingCityLogin = false;
            loadIfReady();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Opens the city picker with the current city. The result comes back to onActivityResult
        // under request code 102.
        case R.id.fl_city:
            Bundle bundle = new Bundle();
            bundle.putInt("from", 1);
            bundle.putString("cityname", cityName);

            qStartActivityForResult(CitySortListActivity.class, bundle,
                    102);

            break;
        case R.id.tv_all:
            Bundle userListBundle = new Bundle();
            userListBundle.putInt("fromWhat", 5);
            openActivity(TogetherUserListActivity.class, userListBundle);
            break;
        default:
            break;
        }
    }

    /**
     * Produces JSON of the whole page in the same TieziListData1 shape that onCreate parses from
     * LocalCache, or "" when there is nothing to store.
     */
    public final String serializeList() {
        if (null != pageData && pageData.getList().size() > 0) {
            return JSON.toJSONString((TieziListData1) pageData);
        } else {
            return "";
        }
    }

    @Override
    protected final void onLoadMore(int currentPage) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 102: {
            if (null != data) {
                Bundle b = data.getExtras();
                // Reloads only when the city header exists and the returned city id differs from
                // the current one. Picking the same city again does nothing.
                if (null != b && null != cityTopView
                        && cityId != b.getInt("cityid")) {
                    cityId = b.getInt("cityid");
                    cityName = b.getString("cityname");
                    cityTopView.cityText.setText(cityName);

                    // Resetting the offset makes the refresh fetch page one for the new city,
                    // which also re-runs the first-page processing in onServiceResult.
                    this.loadedCount = 0;
                    refresh();
                }
            }

            break;
        }
        case 120:
            if (null != data) {
                Bundle b = data.getExtras();
                if (null != b) {
                    int id = b.getInt("");

                    // Stops at the first match. If it is the post itself, the post is removed from
                    // the list. If it is a post forwarded by another, that post's forward is only
                    // flagged deleted, so the outer post stays in the list.
                    for (int i = 0; i < pageData.getList().size(); i++) {
                        if (pageData.getList().get(i).id == id) {
                            pageData.getList().remove(i);
                            // The adapter wraps this same list object, so notifying it is enough
                            // to show the change.
                            listAdapter.notifyDataSetChanged();
                            break;
                        } else if (pageData.getList().get(i).forward != null
                                && pageData.getList().get(i).forward.id == id) {
                            pageData.getList().get(i).forward.isdelete = 1;
                            listAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
            break;
        default:
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void requestPage() {
        // The notice value is sent as the list type, together with the current offset, page size,
        // city and session coordinates.
        startStringRequest(ServiceMap.SHAREMAINLIST, RequestFactory
                .buildShareMainListParams(this.loadedCount, this.pageSize, notice, cityId,
                        UserSession
                                .getInstance().getLatitude(),
                        UserSession
                                .getInstance().getLongitude()),
                AppConstants.PAGE_REQUEST_FLAG);
    }

    @Override
    protected final String getTitle() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        // When there is data and the tab is visible, refreshHandler message 111 is posted 100 ms
        // after the adapter is created.
        if (null != pageData && !pageData.getList().isEmpty()
                && getUserVisibleHint()) {
            refreshHandler.sendEmptyMessageDelayed(111, 100L);
        }

        // The adapter wraps pageData's own list, so later edits to that list become visible after
        // notifyDataSetChanged.
        listAdapter = new ShareListAdapter(getScreenWidth(),
                getActivity(), pageData.getList(), tag);

        ((ShareListAdapter) listAdapter)
                .setOnImageClickListener(new ShareRecommentImageClickListener(this));

        ((ShareListAdapter) listAdapter)
                .setOnCreatorClickListener(new ShareRecommentCreatorClickListener(this));

        ((ShareListAdapter) listAdapter)
                .setOnActionListener(new ShareRecommentActionListener(this));
    }

    // follows or unfollows the creator of the post at the position
    static void changeCreatorFollow(ShareRecommentFragment fragment, int position) {
        // Passes whether the creator is currently followed (isfriend > 0), so the helper knows
        // which way to switch. The callback gets the position to update that row.
        ShareHelper.getInstance()
                .changeFriend(fragment.getActivity(), fragment.tag,
                        ((TieziListData1) fragment.pageData).list.get(position).creater.id,
                        ((TieziListData1) fragment.pageData).list.get(position).creater.isfriend > 0,
                        ShareMainActivity.class,
                        new ShareRecommentFollowCallback(fragment, position));
    }

    @Override
    protected final void onServiceResult(ServiceMap sm, Data data) {
        if (ServiceMap.SHAREMAINLIST == sm) {
            TieziList1 ret = (TieziList1) data;
            // A missing response or a non-zero status code is ignored entirely, so the list keeps
            // its current contents.
            if (null == ret
                    || ret.getBstatus().getCode() != 0) {
                return;
            }

            // Recommendation items, unread counts and headers are handled only for the first page;
            // later pages go straight to onPageLoaded.
            if (this.loadedCount == 0) {
                dataLoaded = true;
                recommendPositions.clear();
                // A post counts as carrying recommendations if it has non-empty recmdtags or
                // recmdusers, or a non-null recmdevent or recmdeventoff.
                for (int i = 0; i < ret.data.list
                        .size(); i++) {
                    if ((ret.data.list.get(i).recmdtags != null && ret.data.list
                            .get(i).recmdtags.size() > 0)
                            || (ret.data.list.get(i).recmdusers != null && ret.data.list
                                    .get(i).recmdusers
                                    .size() > 0)
                            || ret.data.list.get(i).recmdevent != null || ret.data.list.get(i).recmdeventoff != null) {
                        recommendPositions.add(i);
                    }
                }
                if (recommendPositions.size() > 0) {

                    // insert a local item holding the recommendations right after each post carrying them;
                    // "+ i" skips the items already inserted
                    for (int i = 0; i < recommendPositions.size(); i++) {

                        // Worked example: positions [1, 3]. For i = 0, an item is inserted at 2.
                        // The original post 3 has then moved to 4 (3 + 1), so for i = 1 the item
                        // is inserted at 5.
                        TieziAddData1 bd = new TieziAddData1();
                        // isLocal = 1 marks the item as client-made. It copies the recommendation
                        // fields of the post it follows.
                        bd.isLocal = 1;
                        bd.recmdusers = ret.data.list
                                .get(recommendPositions
                                        .get(i) + i).recmdusers;
                        bd.recmdtags = ret.data.list
                                .get(recommendPositions
                                        .get(i) + i).recmdtags;
                        bd.recmdevent = ret.data.list
                                .get(recommendPositions
                                        .get(i) + i).recmdevent;
                        bd.recmdeventoff = ret.data.list
                                .get(recommendPositions
                                        .get(i) + i).recmdeventoff;
                        ret.data.list.add( recommendPositions
                                .get(i) + i + 1,bd);

                    }

                }

                // The server's unread counts are stored in the session so the parent page can show
                // them.
                UserSession.getInstance()
                        .setUnreadRecommendCount(ret.data.unreadRecDatNum);
                UserSession.getInstance()
                        .setUnreadVideoCount(ret.data.unreadVidDatNum);

                if ("recommend".equals(notice)) {
                    ShareFirstPageFragment parentFragment = (ShareFirstPageFragment) this
                            .getParentFragment();
                    if (null != parentFragment
                            && parentFragment.isAdded()) {
                        parentFragment.updateUnreadCounts();
                    }

                    // When the server reports new posts, their count is written into the pop view,
                    // which ShareRecommentPopRunnable handles 800 ms later.
                    if (ret.data.refreshnum > 0) {
                        popCountView.setText(""
                                + ret.data.refreshnum
                                + "");
                        popHandler.postDelayed(new ShareRecommentPopRunnable(this), 800L);
                    }
                } else if ("city".equals(notice)) {
                    if (ret.data.users.size() > 0) {
                        // The header count is checked so the city header is added at most once.
                        // The view itself is created only the first time and then reused.
                        if (listView.getRefreshableView().getHeaderViewsCount() < 2) {
                            if (null == cityTopView) {
                                cityTopView = new ShareCityTop(
                                        getActivity(), null);
                                cityTopView
                                        .setPicLoadTag(tag);
                            }

                            listView.getRefreshableView().addHeaderView(cityTopView);

                            cityName = TextUtils
                                    .isEmpty(UserSession
                                            .getInstance().getCityName()) ? ""
                                    : UserSession
                                            .getInstance().getCityName();

                            cityTopView.cityText
                                    .setText(cityName);
                        }

                        // The creator list is rebound on every first page, even when the header
                        // was already present.
                        cityTopView
                                .bindCreaters(ret.data.users);

                        cityTopView.cityView
                                .setOnClickListener(this);
                        cityTopView.allButton
                                .setOnClickListener(this);
                    }
                }
            }
            // Every successful page is handed on after the changes above, so inserted local items
            // are part of the loaded data.
            onPageLoaded(ret.data);
        } else if (ServiceMap.FIND_MAIN == sm) {
            FindMainDataReturn fmdr = (FindMainDataReturn) data;
            FindMainData ret = fmdr.data;
            if (null == ret
                    || fmdr.getBstatus().getCode() != 0)
                return;

            bannerList = ret.banners;

            if (null != bannerList
                    && bannerList.size() > 0) {

                if ("recommend".equals(notice)) {
                    bannerWidth = getScreenWidth();
                    // The banner keeps a 2.56:1 ratio; a 1080-pixel-wide screen gives a height of
                    // 421 pixels after truncation.
                    bannerHeight = (int) (bannerWidth / 2.56F);
                    View bannerParent = LayoutInflater
                            .from(getActivity())
                            .inflate(
                                    R.layout.imagecycleview,
                                    null);
                    bannerView = (ImageCycleView) bannerParent
                            .findViewById(R.id.lay_banner);

                    LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerView
                            .getLayoutParams();
                    bannerLayoutParams.height = bannerHeight;
                    bannerLayoutParams.width = bannerWidth;
                    bannerView
                            .setLayoutParams(bannerLayoutParams);

                    // Uses the same fewer-than-two header check as the city header, so repeated
                    // responses do not stack banners.
                    if (listView.getRefreshableView().getHeaderViewsCount() < 2) {
                        listView.getRefreshableView()
                                .addHeaderView(
                                        bannerParent);
                    }
                }

                bannerView
                        .setOnPageClickListener(new ShareRecommentBannerClickListener(this));

                bannerView
                        .setBanners(bannerList, new ShareRecommentBannerLoadListener(this));

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pop counter shown after a refresh is hidden when the recommend tab becomes visible
        // again. hasShownPop is then cleared.
        if (getUserVisibleHint()) {
            if ("recommend".equals(notice) && hasShownPop) {
                popCountView
                        .setVisibility(View.GONE);
                hasShownPop = false;
            }
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * The notice string chosen here decides the cache key, the request type and which header logic
     * applies.
     */
    public static ShareRecommentFragment newInstance(String notice) {
        ShareRecommentFragment f = new ShareRecommentFragment();
        Bundle args = new Bundle();
        args.putString("notice", notice);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onDestroy() {
        // Dropping pending messages keeps delayed refreshes, pop animations and list updates from
        // running after the fragment is destroyed.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (popHandler != null) {
            popHandler.removeCallbacksAndMessages(null);
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Written by onServiceResult and read by the pop handler and runnable, which is why these
     * members are package-visible.
     */
    TextView popCountView;

    boolean hasShownPop;

    private Handler refreshHandler = new ShareRecommentRefreshHandler(this);

    Handler popHandler = new ShareRecommentPopHandler(this);

    private Handler delayHandler = new ShareRecommentDelayHandler(this);

    @Override
    public final void refreshData() {
        refresh();
    }

}
