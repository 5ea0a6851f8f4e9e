/*
 * Builds the mall home screen: a pull-to-refresh comment list whose header holds a banner
 * carousel, two fixed image links, three category tabs over up to eight category slots, and up to
 * eight featured items, and whose footer holds a more link and a no-result notice. requestData
 * sends the top-section request and the first-page comment request, and onMsgResponse stores each
 * successful reply in mainTopData or commentResponse before bindTopSections or bindComments draws
 * it. tabIndex picks which of the three category lists fills the slots, and openCategory reads
 * that same list when a slot is tapped. The static helpers work on an activity passed in and read
 * its package-visible fields.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.GroupVideoPlayActivity;
import com.jalnotia.activity.local.LocalTuanMainActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShowPhotoActivity;
import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.adapter.mall.MallCommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.response.mall.MallCateItem;
import com.jalnotia.response.mall.MallMainTop;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.mall.MallDetailFootView;
import com.jalnotia.view.mall.MallMainTopView;

import java.util.ArrayList;

public class MallMainActivity extends BaseActivity {
    /**
     * tabIndex is 0, 1 or 2 and selects cate_dog, cate_cat or cate_orig for both the slot drawing
     * in updateTabs and the slot taps in openCategory.
     */
    private int tabIndex, topBannerHeight;
    private MallMainTopView topView;
    private MallDetailFootView footView;
    PullToRefreshListView pullRefreshList;
    private MallCommentAdapter commentAdapter;
    /**
     * friendFilter is only ever 0 or 1; requestData sends it with the comment request, and a value
     * above 0 also changes how an empty comment reply is shown.
     */
    int friendFilter;
    /**
     * Both hold the last successful reply of their request and stay null until one arrives.
     */
    TieziComment commentResponse;
    MallMainTop mainTopData;
    private BannerAdapter bannerAdapter;
    private int screenWidth;
    /**
     * Number of comments asked for in the first page.
     */
    private final int pageSize = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_line);
        setTitleBar(this.getString(R.string.mall_main_title));
        screenWidth = getScreenWidthPixels();
        topView = new MallMainTopView(this, null);
        footView = new MallDetailFootView(this, null);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.listview);
        // The header and footer are added before any adapter is set, because older ListView
        // versions refuse addHeaderView and addFooterView once an adapter is set.
        pullRefreshList.getRefreshableView().addHeaderView(topView);
        pullRefreshList.getRefreshableView().addFooterView(footView);
        pullRefreshList.setOnRefreshListener(new MallMainRefreshListener(this));

        // The banner is screen width over 2.56 tall, truncated; for example a 1080-pixel-wide
        // screen gives 421 pixels.
        topBannerHeight = (int) (screenWidth / 2.56f);
        topView.top1Layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, topBannerHeight));
        // The same screen gives this row 1080 / 3.76 = 287 pixels.
        topView.layout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (screenWidth / 3.76f)));
        ImageLoader.getInstance().displayImage("http://cdn-icons.example/website/banner_plaza_tuangou.jpg",
                topView.tuanIcon);
        ImageLoader.getInstance().displayImage("http://cdn-icons.example/website/banner_mall_rank.jpg",
                topView.rankIcon);
        // Both image links are handled in onClick by their view ids iv_tuan and iv_paihang.
        topView.tuanIcon.setOnClickListener(this);
        topView.rankIcon.setOnClickListener(this);

        // The flag is cleared before the dialog is shown, so the notice appears on one visit only.
        if (UserSession.getInstance().isFirstMallVisit()) {
            UserSession.getInstance().setFirstMallVisitDone();
            showAlertDialog(getString(R.string.mall_first_notice_content), getString(R.string.mall_first_notice_btn),
                    null);
        }
        pullRefreshList.setAdapter(commentAdapter);

        if (mainTopData == null && commentResponse == null) {
            tabIndex = 0;
            // Puts the list in its refreshing state so the registered refresh listener runs just
            // as it would for a pull.
            pullRefreshList.setRefreshing(false);
        } else {
            if (mainTopData != null)
                bindTopSections();
            if (commentResponse != null) {
                bindComments();
                pullRefreshList.setRefreshing(false);
            }
        }
    }

    /**
     * The chosen tab gets the pick_bg color and a visible icon, the other two get
     * share_around_filter and an invisible icon, then the slots are refilled from that tab's list.
     * It dereferences mainTopData, and the tab click listeners are attached only in
     * bindTopSections, which runs only after mainTopData is set.
     */
    private void updateTabs() {
        switch (tabIndex) {
        case 0:
            topView.dogView.setTextColor(getResources().getColor(R.color.pick_bg));
            topView.catView.setTextColor(getResources().getColor(R.color.share_around_filter));
            topView.otherView.setTextColor(getResources().getColor(R.color.share_around_filter));
            topView.dogIcon.setVisibility(View.VISIBLE);
            topView.catIcon.setVisibility(View.INVISIBLE);
            topView.otherIcon.setVisibility(View.INVISIBLE);
            bindCategories(mainTopData.data.cate_dog);
            break;

        case 1:
            topView.dogView.setTextColor(getResources().getColor(R.color.share_around_filter));
            topView.catView.setTextColor(getResources().getColor(R.color.pick_bg));
            topView.otherView.setTextColor(getResources().getColor(R.color.share_around_filter));
            topView.dogIcon.setVisibility(View.INVISIBLE);
            topView.catIcon.setVisibility(View.VISIBLE);
            topView.otherIcon.setVisibility(View.INVISIBLE);
            bindCategories(mainTopData.data.cate_cat);
            break;

        case 2:
            topView.dogView.setTextColor(getResources().getColor(R.color.share_around_filter));
            topView.catView.setTextColor(getResources().getColor(R.color.share_around_filter));
            topView.otherView.setTextColor(getResources().getColor(R.color.pick_bg));
            topView.dogIcon.setVisibility(View.INVISIBLE);
            topView.catIcon.setVisibility(View.INVISIBLE);
            topView.otherIcon.setVisibility(View.VISIBLE);
            bindCategories(mainTopData.data.cate_orig);
            break;

        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The carousel's timer is stopped so it does not keep advancing after the screen is
        // destroyed.
        topView.carouselFlow.stopAutoFlowTimer();
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceCode, Data responseData) {
        if (serviceCode == ServiceMap.MALLMAIN) {
            // The response is stored only when it succeeded. Every response ends the
            // pull-to-refresh indicator, and only a code of 0 rebinds the header.
            MallMainTop topData = (MallMainTop) responseData;
            pullRefreshList.onRefreshComplete();
            // A null reply, a missing status or a nonzero code leaves the previous top data and
            // header untouched.
            if (topData != null && topData.bstatus != null && topData.bstatus.code == 0) {
                mainTopData = topData;
                bindTopSections();
            }
        } else if (serviceCode == ServiceMap.MALLSEARCHCOMMENT) {
            TieziComment comments = (TieziComment) responseData;
            if (comments != null && comments.bstatus != null && comments.bstatus.code == 0) {
                // A non-empty page replaces the stored list and hides the no-result notice.
                if (comments.data.list.size() > 0) {
                    commentResponse = comments;
                    footView.noResultView.setVisibility(View.GONE);
                    bindComments();
                } else {
                    // An empty page with the filter on replaces the list with the empty one and
                    // shows the notice; with the filter off the earlier list stays on screen
                    // unchanged.
                    if (friendFilter > 0) {
                        commentResponse = comments;
                        footView.noResultView.setVisibility(View.VISIBLE);
                        footView.moreView.setVisibility(View.GONE);
                        // The adapter is swapped here without bindComments, so the more view is
                        // hidden rather than judged by nextpage.
                        commentAdapter = new MallCommentAdapter(this, commentResponse.data.list);
                        pullRefreshList.setAdapter(commentAdapter);
                    }
                }
            }
        }
    }

    @Override
    protected void onErrorResponse(ServiceMap serviceCode) {
        super.onErrorResponse(serviceCode);
        // Ends the refresh indicator on failure too, so a failed request does not leave the list
        // stuck refreshing.
        pullRefreshList.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
        case R.id.iv_paihang:
            bundle = new Bundle();
            bundle.putInt("pid", 1);
            qStartActivity(MallPaiHangActivity.class, bundle);
            break;

        case R.id.iv_tuan:
            qStartActivity(LocalTuanMainActivity.class, null);
            break;

        case R.id.tv_cat:
            // Tapping the tab already shown does nothing, which avoids redrawing the same slots.
            if (tabIndex != 1) {
                tabIndex = 1;
                updateTabs();
            }
            break;

        case R.id.tv_dog:
            if (tabIndex != 0) {
                tabIndex = 0;
                updateTabs();
            }
            break;

        case R.id.tv_other:
            if (tabIndex != 2) {
                tabIndex = 2;
                updateTabs();
            }
            break;

        case R.id.ll_layout11:
            // The eight slot ids map to list positions 0 to 7: ll_layout11 to ll_layout14 are 0 to
            // 3 and ll_layout21 to ll_layout24 are 4 to 7.
            openCategory(0);
            break;

        case R.id.ll_layout12:
            openCategory(1);
            break;

        case R.id.ll_layout13:
            openCategory(2);
            break;

        case R.id.ll_layout14:
            openCategory(3);
            break;

        case R.id.ll_layout21:
            openCategory(4);
            break;

        case R.id.ll_layout22:
            openCategory(5);
            break;

        case R.id.ll_layout23:
            openCategory(6);
            break;

        case R.id.ll_layout24:
            openCategory(7);
            break;

        case R.id.rl_more:
            qStartActivity(MallQiTeListActivity.class, null);
            break;

        case R.id.tv_more:
            qStartActivity(MallNewestCommentListActivity.class, null);
            break;

        case R.id.v_friend:
        case R.id.tv_friend:
            // When logged in, each tap flips friendFilter between 0 and 1, switches the bar
            // background to match, and starts a refresh so the comments are fetched again with the
            // new value.
            if (UserSession.getInstance().isLoggedIn()) {
                if (friendFilter > 0) {
                    friendFilter = 0;
                    topView.friendBar.setBackgroundResource(R.drawable.btn_friend_unselect);
                } else {
                    friendFilter = 1;
                    topView.friendBar.setBackgroundResource(R.drawable.btn_friend_select);
                }
                pullRefreshList.setRefreshing(false);
            } else {
                toMyLogin(null, ShareMainActivity.class, true);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Opens MallFamilyActivity with the category id at the given position in the current tab's
     * list and a pid of 1, 2 or 3 for tabs 0, 1 and 2. A position past the end of the list does
     * nothing, so tapping an empty slot is ignored.
     */
    private void openCategory(int position) {
        Bundle bundle = new Bundle();
        switch (tabIndex) {
        case 0:
            if (mainTopData.data.cate_dog.size() > position) {
                bundle.putString("title", getString(R.string.mall_dog));
                bundle.putInt("id", mainTopData.data.cate_dog.get(position).id);
                bundle.putInt("pid", 1);
                qStartActivity(MallFamilyActivity.class, bundle);
            }
            break;

        case 1:
            if (mainTopData.data.cate_cat.size() > position) {
                bundle.putString("title", getString(R.string.mall_cat));
                bundle.putInt("id", mainTopData.data.cate_cat.get(position).id);
                bundle.putInt("pid", 2);
                qStartActivity(MallFamilyActivity.class, bundle);
            }
            break;

        case 2:
            if (mainTopData.data.cate_orig.size() > position) {
                bundle.putString("title", getString(R.string.mall_idea));
                bundle.putInt("id", mainTopData.data.cate_orig.get(position).id);
                bundle.putInt("pid", 3);
                qStartActivity(MallFamilyActivity.class, bundle);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Fills eight slots in two rows of four from the first eight items; items past index 7 are
     * ignored. A slot without an item is made INVISIBLE so the others keep their places, and its
     * click listener is left as it was.
     */
    private void bindCategories(ArrayList<MallCateItem> catitems) {
        if (catitems.size() > 7) {
            topView.layout24.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(7).icon, topView.image24);
            topView.text24.setText(catitems.get(7).name);
            topView.layout24.setOnClickListener(this);
        } else {
            topView.layout24.setVisibility(View.INVISIBLE);
        }

        if (catitems.size() > 6) {
            topView.layout23.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(6).icon, topView.image23);
            topView.text23.setText(catitems.get(6).name);
            topView.layout23.setOnClickListener(this);
        } else {
            topView.layout23.setVisibility(View.INVISIBLE);
        }

        if (catitems.size() > 5) {
            topView.layout22.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(5).icon, topView.image22);
            topView.text22.setText(catitems.get(5).name);
            topView.layout22.setOnClickListener(this);
        } else {
            topView.layout22.setVisibility(View.INVISIBLE);
        }

        // The bottom row is removed entirely when there are four or fewer items; with five, the
        // bottom row shows only its first slot and slots 22 to 24 stay invisible.
        if (catitems.size() > 4) {
            topView.bottomLayout.setVisibility(View.VISIBLE);
            topView.layout21.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(4).icon, topView.image21);
            topView.text21.setText(catitems.get(4).name);
            topView.layout21.setOnClickListener(this);
        } else {
            topView.bottomLayout.setVisibility(View.GONE);
            topView.layout21.setVisibility(View.INVISIBLE);
        }

        if (catitems.size() > 3) {
            topView.layout14.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(3).icon, topView.image14);
            topView.text14.setText(catitems.get(3).name);
            topView.layout14.setOnClickListener(this);
        } else {
            topView.layout14.setVisibility(View.INVISIBLE);
        }

        if (catitems.size() > 2) {
            topView.layout13.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(2).icon, topView.image13);
            topView.text13.setText(catitems.get(2).name);
            topView.layout13.setOnClickListener(this);
        } else {
            topView.layout13.setVisibility(View.INVISIBLE);
        }

        if (catitems.size() > 1) {
            topView.layout12.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(1).icon, topView.image12);
            topView.text12.setText(catitems.get(1).name);
            topView.layout12.setOnClickListener(this);
        } else {
            topView.layout12.setVisibility(View.INVISIBLE);
        }

        if (catitems.size() > 0) {
            topView.layout11.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(catitems.get(0).icon, topView.image11);
            topView.text11.setText(catitems.get(0).name);
            topView.layout11.setOnClickListener(this);
        } else {
            topView.layout11.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the adapter from the whole stored list on each call rather than appending to the
     * old one, and re-attaches the item, action, more and friend-bar listeners.
     */
    private void bindComments() {
        // The more view is visible only while a next page exists.
        if (commentResponse.data.nextpage > 0) {
            footView.moreView.setVisibility(View.VISIBLE);
            footView.moreView.setOnClickListener(this);
        } else {
            footView.moreView.setVisibility(View.GONE);
        }
        // Item clicks are only handled once a comment page has been bound.
        pullRefreshList.setOnItemClickListener(new MallMainCommentItemClickListener(this));
        commentAdapter = new MallCommentAdapter(this, commentResponse.data.list);
        pullRefreshList.setAdapter(commentAdapter);
        commentAdapter.setListener(new MallMainActionListener(this));
        topView.friendView.setOnClickListener(this);
        topView.friendBar.setOnClickListener(this);
    }

    private void bindTopSections() {
        updateTabs();
        // Each featured item is half the screen width less one dp in pixels; a 1080-pixel screen
        // gives 540 minus that amount.
        int width = (int) (screenWidth / 2 - MiscUtils.dpToPx(1.0F));
        // Up to eight featured items are bound in order; slots past the reply's count keep
        // whatever they showed before.
        if ((mainTopData.data.funns.size()) > 0) {
            topView.qiTeItem1.setData(width, mainTopData.data.funns.get(0));
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(0).icon, topView.qiTeItem1.iconView);
            topView.qiTeItem1.setOnClickListener(new MallMainFunnsItem0ClickListener(this));
        }
        if ((mainTopData.data.funns.size()) > 1) {
            topView.qiTeItem2.setData(width, mainTopData.data.funns.get(1));
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(1).icon, topView.qiTeItem2.iconView);
            topView.qiTeItem2.setOnClickListener(new MallMainFunnsItem1ClickListener(this));
        }
        if ((mainTopData.data.funns.size()) > 2) {
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(2).icon, topView.qiTeItem3.iconView);
            topView.qiTeItem3.setData(width, mainTopData.data.funns.get(2));
            topView.qiTeItem3.setOnClickListener(new MallMainFunnsItem2ClickListener(this));
        }
        if ((mainTopData.data.funns.size()) > 3) {
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(3).icon, topView.qiTeItem4.iconView);
            topView.qiTeItem4.setData(width, mainTopData.data.funns.get(3));
            topView.qiTeItem4.setOnClickListener(new MallMainFunnsItem3ClickListener(this));
        }
        if ((mainTopData.data.funns.size()) > 4) {
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(4).icon, topView.qiTeItem5.iconView);
            topView.qiTeItem5.setData(width, mainTopData.data.funns.get(4));
            topView.qiTeItem5.setOnClickListener(new MallMainFunnsItem4ClickListener(this));
        }

        if ((mainTopData.data.funns.size()) > 5) {
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(5).icon, topView.qiTeItem6.iconView);
            topView.qiTeItem6.setData(width, mainTopData.data.funns.get(5));
            topView.qiTeItem6.setOnClickListener(new MallMainFunnsItem5ClickListener(this));
        }
        if ((mainTopData.data.funns.size()) > 6) {
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(6).icon, topView.qiTeItem7.iconView);
            topView.qiTeItem7.setData(width, mainTopData.data.funns.get(6));
            topView.qiTeItem7.setOnClickListener(new MallMainFunnsItem6ClickListener(this));
        }
        if ((mainTopData.data.funns.size()) > 7) {
            ImageLoader.getInstance().displayImage(mainTopData.data.funns.get(7).icon, topView.qiTeItem8.iconView);
            topView.qiTeItem8.setData(width, mainTopData.data.funns.get(7));
            topView.qiTeItem8.setOnClickListener(new MallMainFunnsItem7ClickListener(this));
        }
        // The tab and more-link listeners are attached here, so none of them can fire before top
        // data exists.
        topView.dogView.setOnClickListener(this);
        topView.catView.setOnClickListener(this);
        topView.otherView.setOnClickListener(this);
        topView.moreLayout.setOnClickListener(this);

        // The carousel is rebuilt only when there is at least one banner; otherwise the earlier
        // carousel stays as it was.
        if (mainTopData.data.banner != null && mainTopData.data.banner.size() > 0) {
            bannerAdapter = new BannerAdapter(this, mainTopData.data.banner, screenWidth);
            // The timer is stopped before the new adapter is set and started again after, so only
            // one timer runs after a rebind.
            topView.carouselFlow.stopAutoFlowTimer();
            topView.carouselFlow.setAdapter(bannerAdapter);
            topView.carouselFlow.setmSideBuffer(mainTopData.data.banner.size());
            topView.carouselFlow.setFlowIndicator(topView.flowIndicator);
            // The starting selection is a large multiple of the banner count; with 4 banners it is
            // 4000.
            topView.carouselFlow.setSelection(1000 * mainTopData.data.banner.size());
            topView.carouselFlow.startAutoFlowTimer();
            bannerAdapter.setListener(new MallMainBannerClickListener(this));
        }

        // the comment list may not have arrived yet
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    // Requests the mall top sections and the first page of comments
    static void requestData(MallMainActivity activity) {
        // The comment request passes 0 where the paged list passes its loaded count, so it always
        // asks for the first page of pageSize items.
        activity.startStringRequest(ServiceMap.MALLMAIN, null, AppConfig.DEFAULT_REQUEST_MODE);
        activity.startStringRequest(ServiceMap.MALLSEARCHCOMMENT,
                ParamFactory.buildSearchCommentParams(0, null, 0, activity.friendFilter,
                        UserSession.getInstance().getUserToken(), UserSession.getInstance().getUserId(), 0,
                        activity.pageSize),
                AppConfig.DEFAULT_REQUEST_MODE);
    }

    // Opens the first attachment of a comment in the photo viewer or the video player
    static void openCommentMedia(MallMainActivity activity, int position) {
        // The position indexes the stored comment list directly, and only the first attachment of
        // that comment is used.
        TieziCommentItem item = activity.commentResponse.data.list.get(position);
        // Status 4 only shows the verifying notice, and neither viewer is opened; an item type
        // other than pic or video does nothing.
        if (item.pics.get(0).status == 4) {
            activity.showToast(activity.getResources().getString(R.string.share_video_verifying));
        } else if ("pic".equals(item.pics.get(0).itemtype)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.pics.get(0).picPath);
            activity.qStartActivity(ShowPhotoActivity.class, bundle);
        } else if ("video".equals(item.pics.get(0).itemtype)) {
            int screenWidthPixels = activity.getScreenWidthPixels();
            // The player height keeps the video's aspect ratio at screen width, using integer
            // math; a 640 by 360 video on a 1080-pixel screen gives 1080 * 360 / 640 = 607. If
            // either size is 0, the height falls back to the screen width.
            int height = item.pics.get(0).width != 0 && item.pics.get(0).height != 0
                    ? screenWidthPixels * item.pics.get(0).height / item.pics.get(0).width
                    : screenWidthPixels;
            Bundle bundle = new Bundle();
            bundle.putString("itemurl", item.pics.get(0).itemurl);
            bundle.putInt("height", height);
            activity.qStartActivity(GroupVideoPlayActivity.class, bundle);
        }
    }
}
