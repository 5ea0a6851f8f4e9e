/*
 * Shows the signed-in user's own timeline: a header with profile details, counts, medals and a
 * banner carousel sits above a paged list of entries, and publishing of photos, videos and text
 * prepared by other screens is started from here. Requests go out through startStringRequest or
 * upLoadPic, keyed by ServiceMap values. Every reply comes back through onMsgResponse, which fills
 * the shared MyTimeData held in pageData and then refreshes the header and the list. onResume is
 * the hub: it fetches the unread count, reloads when UserSession flags ask for it, switches
 * between the logged-in and logged-out layouts, and sends a pending publish whose details are held
 * in UserSession and VideoUploadManager. A stored preference counter, "mytimecount", records first
 * use so that the long-press delete hint is shown once and the header's click targets get bound.
 */
package com.jalnotia.activity.mytimelist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.group.MyTieziActivity;
import com.jalnotia.activity.grow.AwardActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.setting.SettingMainActivity;
import com.jalnotia.activity.share.MyFollowActivity;
import com.jalnotia.activity.share.MyFriendActivity;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.activity.share.ShareFavActivity;
import com.jalnotia.activity.share.SharePhotosFragmentActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.adapter.mytimelist.GalleryAdapter;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamDelEntity;
import com.jalnotia.params.ParamGetMyTime;
import com.jalnotia.params.group.ParamTieziPhoto;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetMsgCount;
import com.jalnotia.response.main.MyTime;
import com.jalnotia.response.main.MyTimeData;
import com.jalnotia.response.main.MyTimeGetBanners;
import com.jalnotia.response.main.MyTimeListItem;
import com.jalnotia.response.main.PublishFile;
import com.jalnotia.response.main.TieziAdd;
import com.jalnotia.utils.album.AlbumSelection;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.AppPreferences;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.mytimelist.MedalGetDialog;
import com.jalnotia.view.mytimelist.MyTimeChoiceDialog;
import com.jalnotia.view.mytimelist.MyTimeListTop;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Every access to pageData in this class casts it to MyTimeData. onResume supplies a fresh
 * MyTimeData when it starts a logged-in load with no data yet, and the header and delete logic
 * read profile and list fields from that object.
 */
public class MyTimeListActivity extends BasePageActivity<MyTimeListItem> {
    /**
     * Built in onMsgResponse from a non-empty banner reply and handed to the header's carousel.
     */
    private GalleryAdapter bannerAdapter;
    /** An adapter for an empty list; none is made in this version, so the list's adapter is refreshed. */
    private android.widget.BaseAdapter emptyAdapter;
    /**
     * Notice banner that updateHeaderView shows when a dragon or wisdom notice is pending; tapping
     * it hides it again in onClick.
     */
    private View noticeLayout;
    /**
     * Upload progress area. onResume shows it when a publish starts. resetUploadState hides it on
     * success, and the failure branches of onMsgResponse and onErrorResponse hide it on failure.
     */
    private View seekBarLayout;
    /**
     * Preview of the photo being published; onResume shows it for photo publishes and hides it for
     * text-only ones.
     */
    private ImageView contentImage;
    /**
     * Bitmap loaded for the preview. It is also passed to the share helpers after a PUBLISHFILE or
     * TIEZIADD reply, and resetUploadState recycles it.
     */
    private Bitmap contentBitmap;
    /**
     * Last banner reply. onResume treats a null value, together with null pageData, as the sign
     * that a fresh data object and a full load are needed.
     */
    private MyTimeGetBanners bannersResponse;
    /**
     * Screen width in pixels, used to size the banner area in initViews.
     */
    private int screenWidth;
    /**
     * List header holding the profile, counts, medals and carousel. It is created GONE and made
     * visible only by updateHeaderView.
     */
    MyTimeListTop headerView;
    /**
     * Layout shown instead of the list when no user is logged in.
     */
    private View unloginView;
    private ImageView noticeIcon;
    private ImageView bannerImage;
    private ImageView pubTieziImage;
    private ImageView bannerPlaceholderImage;
    private ImageView pubYimiaoImage;
    private ImageView pubJinianriImage;
    private ImageView guanjiaImage;
    private View loginTextView1;
    private View loginTextView;
    /**
     * Width-to-height ratio of the banner area. For example, a 1080 px wide screen gives a height
     * of (int)(1080 / 1.83) = 590 px.
     */
    private float bannerAspectRatio = 1.83f;
    /**
     * Set only when a fling stopped the carousel's auto-scroll, so returning to idle restarts only
     * what the fling stopped.
     */
    private boolean flingStoppedAutoScroll;
    /**
     * The header has three medal views. updateHeaderView runs its slot loop over exactly this many
     * medals, and only after checking that the medal list holds at least three.
     */
    private final int medalSlotCount = 3;

    /**
     * Index 0, 1 or 2 picks medal1, medal2 or medal3, and any other index does nothing. The first
     * resource is used when that medal's flag is 0 or more; otherwise the second is used. Both are
     * fetched through BitmapCache.getRawBitmap.
     */
    private void setMedalIcon(int index, int mi, int huimi) {
        if (index == 0) {
            if (((MyTimeData) pageData).medal.get(index).flag >= 0)
                headerView.medal1.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(mi, this));
            else
                headerView.medal1.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(huimi, this));
        } else if (1 == index) {
            if (((MyTimeData) pageData).medal.get(index).flag >= 0)
                headerView.medal2.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(mi, this));
            else
                headerView.medal2.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(huimi, this));
        } else if (2 == index) {
            if (((MyTimeData) pageData).medal.get(index).flag >= 0)
                headerView.medal3.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(mi, this));
            else
                headerView.medal3.setImageBitmap(BitmapCache.getInstance()
                        .getRawBitmap(huimi, this));
        }
    }

    /**
     * Left empty; this activity issues its list requests in initData instead.
     */
    @Override
    protected final void loadPage(int start) {
    }

    @Override
    protected final void onListScroll(AbsListView view, int scrollState,
                                      int firstVisibleItem, int visibleItemCount) {
        super.onListScroll(view, scrollState, firstVisibleItem,
                visibleItemCount);
        // Skipped when the carousel is GONE, as happens when no banners arrived, so that scrolling
        // never turns a hidden carousel visible.
        if (headerView.carousel.getVisibility() != MyTimeListTop.GONE) {
            // During a fling the carousel is hidden and its auto-scroll stopped. Idle and
            // touch-scroll are the states below fling, and they show it again. Auto-scroll stopped
            // by a fling is restarted when the carousel is shown again.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                headerView.carousel.stopAutoScroll();
                // Recorded so that the idle or touch branch below restarts auto-scroll exactly
                // once per fling.
                flingStoppedAutoScroll = true;
                headerView.carousel.setVisibility(MyTimeListTop.INVISIBLE);
            } else if (scrollState < AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                headerView.carousel.setVisibility(MyTimeListTop.VISIBLE);
                if (flingStoppedAutoScroll) {
                    flingStoppedAutoScroll = false;
                    headerView.carousel.startAutoScroll();
                }
            }
        }
    }

    @Override
    protected final void initViews() {
        // The base class sets up its views first, which provides listView before the header is
        // attached below.
        super.initViews();
        contentImage = (ImageView) findViewById(R.id.iv_content1);
        seekBarLayout = findViewById(R.id.ll_seekbar);
        unloginView = findViewById(R.id.sv_unlogin);
        loginTextView1 = findViewById(R.id.tv_login1);
        loginTextView = findViewById(R.id.tv_login);
        noticeLayout = findViewById(R.id.rl_notice);
        noticeIcon = (ImageView) findViewById(R.id.iv_notice);
        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        pubTieziImage = (ImageView) findViewById(R.id.iv_image1);
        bannerPlaceholderImage = (ImageView) findViewById(R.id.iv_image2);
        pubYimiaoImage = (ImageView) findViewById(R.id.iv_image11);
        pubJinianriImage = (ImageView) findViewById(R.id.iv_image21);
        guanjiaImage = (ImageView) findViewById(R.id.iv_image12);
        // The header is built in code rather than inflated from the layout. It stays GONE until
        // the first profile page arrives, so an empty header never shows.
        headerView = new MyTimeListTop(this, null);
        headerView.setVisibility(MyTimeListTop.GONE);
        // Attached to the inner ListView of the refreshable list, so it scrolls with the entries.
        listView.getRefreshableView().addHeaderView(headerView);
        screenWidth = getScreenWidthPixels();
        // The banner height follows from the screen width and bannerAspectRatio, so the slide area
        // keeps the same proportions on every screen.
        headerView.slideLayout
                .setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
                        (int) (screenWidth / bannerAspectRatio)));
        // Both login links lead to the same login entry point in onClick.
        loginTextView.setOnClickListener(this);
        loginTextView1.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // Banners are requested only for the first page (loadedCount 0), so later pages do not
        // reload the carousel.
        if (loadedCount == 0) {
            startStringRequest(ServiceMap.MYTIMEBANNERS,
                    ParamFactory.myTimeBanners(UserSession.getInstance().getWoId()),
                    AppConfig.REQUEST_FLAGS);
        }
        // The page window starts at the number of items already loaded. For example, with 40
        // loaded and a pageSize of 20, the request asks for items 40 to 59.
        ParamGetMyTime param = new ParamGetMyTime();
        param.start = loadedCount;
        param.woId = UserSession.getInstance().getWoId();
        param.num = pageSize;
        param.token = UserSession.getInstance().getToken();
        param.tId = UserSession.getInstance().getTid();
        // The reply is handled in onMsgResponse under MYTIMELIST.
        startStringRequest(ServiceMap.MYTIMELIST, param, AppConfig.REQUEST_FLAGS);
    }

    @Override
    protected final String getEmptyNotice() {
        // No text is supplied for an empty list.
        return null;
    }

    @Override
    protected final void createAdapter() {
        // The adapter wraps pageData's list directly, so deleteItem's removals show up once
        // notifyDataSetChanged is called.
        listAdapter = new MyTimeListAdapter(this, pageData.getList());
        ((MyTimeListAdapter) listAdapter)
                .setOnItemClickListener(new MyTimeItemClickListener(this));
        ((MyTimeListAdapter) listAdapter)
                .setOnSubItemClickListener(new MyTimePicClickListener(this));
        ((MyTimeListAdapter) listAdapter)
                .setOnItemLongClickListener(new MyTimeDeleteListener(this));
        // The profile icon's click is bound here, not in bindHeaderClicks, so it works as soon as
        // the adapter exists.
        headerView.head.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to one follow-up: deleting a list entry, handling a camera shot,
        // handling a gallery pick, or publishing a video.
        switch (requestCode) {
            case 1892: // 删除
                // The returning screen must put an Integer "position" in the extras; that index is
                // passed straight to deleteItem.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        int position = (Integer) extras.get("position");
                        deleteItem(position);
                    }
                }
                break;
            case 2001: // 普通拍照
                // On success the helper's captureUri is sent to PhotoHandleColorOriginActivity
                // with type 4, the same as in the gallery branch below.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("uri",
                            ImagePickerHelper.getInstance().captureUri);
                    bundle.putInt("type", 4);
                    qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
                }
                break;
            case 2000: // Galary
                if (resultCode == Activity.RESULT_OK && null != data) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The picked image is copied first, and then the helper's captureUri is
                        // checked. If either the picked URI or captureUri is null, nothing is
                        // started.
                        ImagePickerHelper.getInstance().copyImageToAlbum(
                                selectedImage);
                    } else {
                        return;
                    }
                    if (ImagePickerHelper.getInstance().captureUri != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("uri",
                                ImagePickerHelper.getInstance().captureUri);
                        bundle.putInt("type", 4);
                        qStartActivity(PhotoHandleColorOriginActivity.class,
                                bundle);
                    } else {
                        return;
                    }
                }
                break;
            // Both request codes are handled the same way: the returned video URI goes to
            // PublishFileActivity marked as video and with "ismytime" set to true.
            case 5445:
            case 5446:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri videoUri = data.getData();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("uri", videoUri);
                    bundle.putString("type", "video");
                    bundle.putBoolean("ismytime", true);
                    qStartActivity(PublishFileActivity.class, bundle);
                }
                break;

        }

    }

    /**
     * Sends the delete or quit request that fits the entry's type, then removes the entry locally
     * and decrements totalnum straight away, without waiting for the reply.
     */
    final void deleteItem(int index) {
        // The item type picks both the endpoint and the id field used: pic.id, group.id, topic.id,
        // entity.id or user.id.
        if ("pic".equals(((MyTimeData) pageData).list.get(index).type)) {
            // 删除图片-deletephoto
            startStringRequest(
                    ServiceMap.DELPIC,
                    ParamFactory.deletePic(UserSession.getInstance().getWoId(),
                            ((MyTimeData) pageData).list.get(index).pic.id,
                            UserSession.getInstance().getToken(), UserSession.getInstance()
                            .getTid()),
                    AppConfig.REQUEST_FLAGS);
        } else if ("member".equals(((MyTimeData) pageData).list.get(index).type)) {
            // 退出监护圈-groupquit
            startStringRequest(ServiceMap.GROUPQUIT, ParamFactory.groupQuit(
                    UserSession.getInstance().getWoId(),
                    ((MyTimeData) pageData).list.get(index).group.id), AppConfig.REQUEST_FLAGS);
        } else if ("topic".equals(((MyTimeData) pageData).list.get(index).type)) {
            // 删除贴子-deletetopic
            startStringRequest(
                    ServiceMap.DELTOPIC,
                    ParamFactory.deleteTopic(
                            UserSession.getInstance().getWoId(),
                            ((MyTimeData) pageData).list.get(index).topic.id),
                    AppConfig.REQUEST_FLAGS);
        } else if ("entity".equals(((MyTimeData) pageData).list.get(index).type)) {
            // 删除实体购
            ParamDelEntity param = new ParamDelEntity();
            param.tId = UserSession.getInstance().getTid();
            param.token = UserSession.getInstance().getToken();
            param.entityId = ((MyTimeData) pageData).list.get(index).entity.id;
            startStringRequest(
                    ServiceMap.DELENTITY,
                    param,
                    AppConfig.REQUEST_FLAGS);
        } else if ("friend".equals(((MyTimeData) pageData).list.get(index).type)) {
            // 删除好友-deletefriends
            startStringRequest(ServiceMap.DELFRND,
                    ParamFactory.deleteFriend(UserSession.getInstance().getWoId(),
                            ((MyTimeData) pageData).list.get(index).user.id),
                    AppConfig.REQUEST_FLAGS);
        } else {
            // Unknown types return here, so neither the list nor the counter changes.
            return;
        }
        ((MyTimeData) pageData).list.remove(index);
        ((MyTimeData) pageData).totalnum--;
        // The header count shows the new total. For example, a totalnum of 12 becomes 11, and the
        // count text is formatted with 11.
        headerView.count.setText(String.format(getResources().getString(
                R.string.my_time_count, ((MyTimeData) pageData).totalnum)));
        // Redraws the list so that the removed row disappears.
        listAdapter.notifyDataSetChanged();
    }

    // Publishes the uploaded video together with its cover image
    static void publishVideo(MyTimeListActivity activity) {
        // Static, so the caller supplies the activity whose upLoadPic sends the request. The cover
        // image is attached as "file_pic" only when a cover path exists; otherwise no files map is
        // sent.
        Map<String, String> files = null;
        if (VideoUploadManager.getInstance().coverPath != null) {
            files = new HashMap<String, String>();
            files.put("file_pic", VideoUploadManager.getInstance().coverPath);
        }
        // myTimePublishType chooses the endpoint: 1 is PUBLISHFILE, 2 is TIEZIADD, 3 is MALLGOODUSE, and
        // any other value falls through to MYTIMEADD.
        if (1 == UserSession.getInstance().myTimePublishType) {
            activity.upLoadPic(
                    ServiceMap.PUBLISHFILE,
                    ParamFactory.publishVideoFile(
                            UserSession.getInstance().getWoId(),
                            VideoUploadManager.getInstance().videoWidth,
                            VideoUploadManager.getInstance().videoHeight,
                            "",
                            UserSession.getInstance().publishContent,
                            "jpg",
                            UserSession.getInstance().subjectId,
                            "video",
                            VideoUploadManager.getInstance().videoPath,
                            UserSession.getInstance().getToken(),
                            UserSession.getInstance().getTid()),
                    files,
                    AppConfig.REQUEST_FLAGS);
        } else if (2 == UserSession.getInstance().myTimePublishType) {
            activity.upLoadPic(
                    ServiceMap.TIEZIADD,
                    ParamFactory.tieziAdd(
                            VideoUploadManager.getInstance().videoWidth,
                            VideoUploadManager.getInstance().videoHeight,
                            UserSession.getInstance().publishTitle,
                            UserSession.getInstance().publishContent,
                            UserSession.getInstance().photoSuffix,
                            UserSession.getInstance().groupId,
                            UserSession.getInstance().subjectId,
                            UserSession.getInstance().toUid,
                            UserSession.getInstance().getToken(),
                            UserSession.getInstance().getTid(),
                            "video",
                            VideoUploadManager.getInstance().videoPath),
                    files,
                    AppConfig.REQUEST_FLAGS);
        } else if (3 == UserSession.getInstance().myTimePublishType) {
            activity.upLoadPic(
                    ServiceMap.MALLGOODUSE,
                    ParamFactory.mallGoodUse(
                            UserSession.getInstance().mallGoodsId,
                            UserSession.getInstance().publishRate,
                            VideoUploadManager.getInstance().videoWidth,
                            VideoUploadManager.getInstance().videoHeight,
                            UserSession.getInstance().publishContent,
                            UserSession.getInstance().photoSuffix,
                            UserSession.getInstance().getToken(),
                            UserSession.getInstance().getTid(),
                            "video",
                            VideoUploadManager.getInstance().videoPath),
                    files,
                    AppConfig.REQUEST_FLAGS);
        } else {
            activity.upLoadPic(
                    ServiceMap.MYTIMEADD,
                    ParamFactory.myTimeAdd(
                            VideoUploadManager.getInstance().videoWidth,
                            VideoUploadManager.getInstance().videoHeight,
                            UserSession.getInstance().publishTitle,
                            UserSession.getInstance().publishContent,
                            UserSession.getInstance().photoSuffix,
                            UserSession.getInstance().eventType,
                            UserSession.getInstance().eventSubType,
                            UserSession.getInstance().eventTime,
                            UserSession.getInstance().getToken(),
                            UserSession.getInstance().getTid(),
                            "video",
                            VideoUploadManager.getInstance().videoPath),
                    files,
                    AppConfig.REQUEST_FLAGS);
        }
        // The publish type is reset after sending, so a later publish starts from the default
        // MYTIMEADD route unless a type is set again.
        UserSession.getInstance().myTimePublishType = 0;
    }

    @Override
    public void onClick(View v) {
        // Filled only by the cases that open a screen with arguments; the others pass null or open
        // nothing.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tv_login:
            case R.id.tv_login1:
                // 点击未登陆情况下的登陆入口
                UserCenterLoginActivity.start2(this, false, MyTimeListActivity.class, null);
                break;
            // This id's listener is set in createAdapter on headerView.head.
            case R.id.iv_head:
                // 点击个人图标
                qStartActivity(SettingMainActivity.class, null);
                break;
            case R.id.rl_notice:
                // Hides the notice that updateHeaderView raised; updateHeaderView already cleared
                // the flags, so the notice does not return on the next refresh.
                noticeLayout.setVisibility(View.GONE);
                break;
            // All three medal views open AwardActivity on tab 2.
            case R.id.iv_medal1:
            case R.id.iv_medal2:
            case R.id.iv_medal3:
                bundle = new Bundle();
                bundle.putInt("woId", UserSession.getInstance().getWoId());
                bundle.putInt("currentTab", 2);
                qStartActivity(AwardActivity.class, bundle);
                break;
            // The level badge and the grow area open AwardActivity on tab 1.
            case R.id.iv_level:
            case R.id.ll_grow:
                bundle = new Bundle();
                bundle.putInt("currentTab", 1);
                bundle.putInt("woId", UserSession.getInstance().getWoId());
                qStartActivity(AwardActivity.class, bundle);
                break;
            case R.id.ll_fensi:
                // 粉丝
                qStartActivity(MyFollowActivity.class, null);
                break;
            case R.id.ll_wenyou:
                // 点击闻友
                qStartActivity(MyFriendActivity.class, null);
                break;
            case R.id.ll_coin:
                // 点击闻币
                UserSession.getInstance().newCoinCount = 0;
                bundle = new Bundle();
                bundle.putInt("woId", UserSession.getInstance().getWoId());
                qStartActivity(AwardActivity.class, bundle);
                break;
            case R.id.ll_photo:
                // 点击照片
                bundle = new Bundle();
                bundle.putInt("woId", UserSession.getInstance().getWoId());
                bundle.putString("title",
                        getString(R.string.share_my_photos_title1));
                qStartActivity(SharePhotosFragmentActivity.class, bundle);
                break;
            case R.id.ll_tiezi:
                // 点击贴子
                bundle = new Bundle();
                bundle.putInt("woId", UserSession.getInstance().getWoId());
                bundle.putBoolean("isMy", true);
                qStartActivity(MyTieziActivity.class, bundle);
                break;
            case R.id.ll_bingli:
                // 点击病例
                bundle = new Bundle();
                bundle.putInt("woId", UserSession.getInstance().getWoId());
                qStartActivity(MyTimeBingLiBenActivity.class, bundle);
                break;
            case R.id.ll_shoucang:
                // 点击收藏
                bundle = new Bundle();
                bundle.putInt("woId", UserSession.getInstance().getWoId());
                bundle.putString("title", getString(R.string.share_my_fav_title));
                qStartActivity(ShareFavActivity.class, bundle);
                break;
            // Toggles the second header row between GONE and VISIBLE.
            case R.id.v_pushdown:
                if (headerView.top2Layout.getVisibility() == MyTimeListTop.GONE) {
                    headerView.top2Layout.setVisibility(MyTimeListTop.VISIBLE);
                } else {
                    headerView.top2Layout.setVisibility(MyTimeListTop.GONE);
                }
                break;
            // On the first use ("mytimecount" is 0), the counter is set to 1 and the list's touch
            // listener is installed. showDeleteHint then sees 1, raises the counter to 2 and shows
            // the long-press hint, and the header clicks are bound. Later taps only open the
            // dialog.
            case R.id.v_tojilu:
                if (AppPreferences.getInstance().getInt("mytimecount", 0) == 0) {
                    AppPreferences.getInstance().putInt("mytimecount", 1);
                    listView.setOnTouchListener(new MyTimeListTouchListener(this));
                    showDeleteHint();
                    bindHeaderClicks();

                    showTimeDialog();
                } else {
                    showTimeDialog();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Binds this activity as click handler for the header's controls. It runs from onCreate on
     * later launches, from the first tap on toRecord, and from showDeleteHint.
     */
    private void bindHeaderClicks() {
        headerView.pushDown.setOnClickListener(this);
        headerView.toRecord.setOnClickListener(this);
        headerView.photoLayout.setOnClickListener(this);
        headerView.favoritesLayout.setOnClickListener(this);
        headerView.fansLayout.setOnClickListener(this);
        headerView.coinLayout.setOnClickListener(this);
        headerView.postsLayout.setOnClickListener(this);
        headerView.illnessLayout.setOnClickListener(this);
        headerView.friendsLayout.setOnClickListener(this);
        headerView.growLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first onResume, so that onResume builds the logged-in or logged-out
        // layout on the first pass.
        UserSession.getInstance().needRefreshLogin = true;
        setContentView(R.layout.my_time_list);
        setTitleBar(getString(R.string.share_my_title), R.drawable.camera_top_bg, new ListHeaderClickListener(this));
        // Must follow setContentView, because initViews looks up views in that layout.
        initViews();
        // A counter above 0 means the first-use flow already ran, so the header clicks are bound
        // right away.
        if (AppPreferences.getInstance().getInt("mytimecount", 0) > 0)
            bindHeaderClicks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Any failed publish request hides the progress area. The "1" variants are the text-only sends
     * made from onResume.
     */
    @Override
    protected void onErrorResponse(ServiceMap serviceMap) {
        super.onErrorResponse(serviceMap);
        if (serviceMap == ServiceMap.MYTIMEADD
                || serviceMap == ServiceMap.MYTIMEADD1
                || serviceMap == ServiceMap.PUBLISHFILE
                || serviceMap == ServiceMap.MALLGOODUSE
                || serviceMap == ServiceMap.TIEZIADD
                || serviceMap == ServiceMap.MALLGOODUSE1)
            seekBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data response) {
        // The unread friend-message count drives the badge on the follow area; a count of 0 or
        // less hides it.
        if (serviceMap == ServiceMap.GETMSGCOUNT) {
            GetMsgCount msgCountResponse = (GetMsgCount) response;
            if (msgCountResponse != null && msgCountResponse.bstatus.code == 0) {
                if (msgCountResponse.unreadFriMsgNum > 0) {
                    headerView.followPoint.setVisibility(MyTimeListTop.VISIBLE);
                    headerView.followPoint.setText(String
                            .valueOf(msgCountResponse.unreadFriMsgNum));
                } else {
                    headerView.followPoint.setVisibility(MyTimeListTop.GONE);
                }
            }
        } else if (serviceMap == ServiceMap.MYTIMEBANNERS) {
            bannersResponse = (MyTimeGetBanners) response;
            if (bannersResponse != null && bannersResponse.bstatus.code == 0) {
                // With at least one banner, the carousel is filled and shown and the static image
                // is hidden. With none, the static image shows the session's banner URL, or a
                // bundled drawable when that URL is empty.
                if (bannersResponse.data.list.size() > 0) {
                    bannerAdapter = new GalleryAdapter(this,
                            bannersResponse.data.list, getScreenWidthPixels());
                    // Auto-scroll is stopped before the adapter is swapped and restarted after the
                    // position is set, so scrolling starts from the new position.
                    headerView.carousel.stopAutoScroll();
                    headerView.carousel.setAdapter(bannerAdapter);
                    // The start position is the banner count times 1000. For example, 4 banners
                    // give position 4000, which is a multiple of 4.
                    headerView.carousel.setSelection(bannersResponse.data.list
                            .size() * 1000);
                    headerView.carousel.startAutoScroll();
                    headerView.image1.setVisibility(View.GONE);
                    headerView.carousel.setVisibility(View.VISIBLE);
                } else {
                    headerView.image1.setVisibility(View.VISIBLE);
                    headerView.carousel.setVisibility(View.GONE);
                    if ("".equals(UserSession.getInstance().getBannerUrl())) {
                        ImageLoader.getInstance().displayImage("drawable://2130838133",
                                headerView.image1);
                    } else {
                        ImageLoader.getInstance().displayImage(UserSession.getInstance().getBannerUrl(),
                                headerView.image1);
                    }
                }
            }
        } else if (serviceMap == ServiceMap.MYTIMEADD
                || serviceMap == ServiceMap.MYTIMEADD1) {
            // On success, resetUploadState hides progress, frees the preview and reloads, then
            // CoinRewards handles the reward step. On failure, the server's description is shown
            // as a toast.
            if (response.bstatus.code == 0) {
                resetUploadState();
                CoinRewards.getInstance().onMyTimePublished(this);

            } else {
                seekBarLayout.setVisibility(View.GONE);
                showToast(response.bstatus.desc);
            }
        } else if (serviceMap == ServiceMap.MALLGOODUSE
                || serviceMap == ServiceMap.MALLGOODUSE1) {
            if (response.bstatus.code == 0) {
                resetUploadState();
                // When the publish had neither text nor a photo, only a success toast is shown;
                // otherwise CoinRewards handles the reward step.
                if (TextUtils.isEmpty(UserSession.getInstance().publishContent)
                        && UserSession.getInstance().photoUri == null) {
                    showToast(getString(R.string.mall_publish_suc));
                } else {
                    CoinRewards.getInstance().onMallGoodsPublished(this);
                }
            } else {
                seekBarLayout.setVisibility(View.GONE);
                showToast(response.bstatus.desc);
            }
        } else if (serviceMap == ServiceMap.MYTIMELIST) {
            MyTime list = (MyTime) response;
            if (list != null && list.bstatus.code == 0) {
                // Profile fields are copied only with the first page, then updateHeaderView
                // redraws the header from them. Later pages pass only their entries to
                // onPageLoaded.
                if (this.loadedCount == 0) {
                    ((MyTimeData) pageData).agemonth = list.data.agemonth;
                    ((MyTimeData) pageData).sex = list.data.sex;
                    ((MyTimeData) pageData).score = list.data.score;
                    ((MyTimeData) pageData).isfriend = list.data.isfriend;
                    ((MyTimeData) pageData).birthday = list.data.birthday;
                    ((MyTimeData) pageData).icon = list.data.icon;
                    ((MyTimeData) pageData).name = list.data.name;
                    ((MyTimeData) pageData).racename = list.data.racename;
                    ((MyTimeData) pageData).familyname = list.data.familyname;
                    ((MyTimeData) pageData).cityname = list.data.cityname;
                    ((MyTimeData) pageData).statnum = list.data.statnum;
                    ((MyTimeData) pageData).wtype = list.data.wtype;
                    ((MyTimeData) pageData).medal = list.data.medal;
                    ((MyTimeData) pageData).level = list.data.level;
                    ((MyTimeData) pageData).leveltitle = list.data.leveltitle;
                    ((MyTimeData) pageData).dragon = list.data.dragon;
                    ((MyTimeData) pageData).isdragon = list.data.isdragon;
                    ((MyTimeData) pageData).iswisdom = list.data.iswisdom;
                    ((MyTimeData) pageData).wisdom = list.data.wisdom;
                    ((MyTimeData) pageData).wenid = list.data.wenid;
                    ((MyTimeData) pageData).totalnum = list.data.totalnum;
                    updateHeaderView();
                }
                onPageLoaded(list.getData());
            }
        } else if (serviceMap == ServiceMap.PUBLISHFILE) {
            PublishFile publishFileResponse = (PublishFile) response;
            if (publishFileResponse.bstatus.code == 0) {
                // A successful file publish goes to the share helper along with the preview bitmap
                // and a listener built from this activity.
                ShareHelper.getInstance().sharePublishFile(this, publishFileResponse,
                        contentBitmap, new MyTimeListReloadListener(this), true);
            } else {
                seekBarLayout.setVisibility(View.GONE);
                showToast(publishFileResponse.bstatus.desc);
            }

        } else if (serviceMap == ServiceMap.TIEZIADD) {
            TieziAdd tiezi = (TieziAdd) response;
            // The share step runs only when the reply and its status are present and the code is
            // 0. A non-zero code only hides the progress area; no toast is shown here.
            if (tiezi != null && tiezi.bstatus != null
                    && tiezi.bstatus.code == 0) {
                ShareHelper.getInstance().shareTiezi(this, tiezi,
                        contentBitmap, new MyTimeListRetryListener(this));
            } else if (tiezi != null && tiezi.bstatus != null) {
                seekBarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the header from pageData. The medal section runs only when at least three medals are
     * present, and the rest of the header is filled every time. The header is made visible and the
     * list refreshed at the end.
     */
    private void updateHeaderView() {
        if (((MyTimeData) pageData).medal.size() >= 3) {
            headerView.medal1.setOnClickListener(this);
            headerView.medal2.setOnClickListener(this);
            headerView.medal3.setOnClickListener(this);
            headerView.medal1.setVisibility(View.VISIBLE);
            headerView.medal2.setVisibility(View.VISIBLE);
            headerView.medal3.setVisibility(View.VISIBLE);

            // Each notice is shown only when both its flag and its "is" flag are 1. The "is" flag
            // is then cleared locally, so later calls do not raise the notice again.
            if (((MyTimeData) pageData).dragon == 1 && ((MyTimeData) pageData).isdragon == 1) {
                noticeLayout.setVisibility(View.VISIBLE);
                noticeLayout.setOnClickListener(this);
                ((MyTimeData) pageData).isdragon = 0;
            }
            if (((MyTimeData) pageData).wisdom == 1 && ((MyTimeData) pageData).iswisdom == 1) {
                // The wisdom notice changes the icon, while the dragon notice keeps the layout's
                // default icon. If both are pending, the wisdom icon is the one shown.
                noticeIcon.setBackgroundResource(R.drawable.icon_wisdom_notice);
                noticeLayout.setVisibility(View.VISIBLE);
                noticeLayout.setOnClickListener(this);
                ((MyTimeData) pageData).iswisdom = 0;
            }
            // A medal dialog opens for each medal whose flag is 0 or more and whose isprompt is
            // below 0. isprompt is then set to 0, so the same dialog does not open twice.
            for (int i = 0; i < ((MyTimeData) pageData).medal.size(); i++) {
                if (((MyTimeData) pageData).medal.get(i).flag >= 0
                        && ((MyTimeData) pageData).medal.get(i).isprompt < 0) {
                    MedalGetDialog medalDialog = new MedalGetDialog(this,
                            ((MyTimeData) pageData).medal.get(i).id);
                    medalDialog.show();
                    ((MyTimeData) pageData).medal.get(i).isprompt = 0;
                }
            }
            // Only the first three medals get icons. Ids 1 to 9 use the small resources and ids 10
            // to 15 use the mid resources; any other id leaves that slot's image unchanged.
            for (int i = 0; i < medalSlotCount; i++) {
                switch (((MyTimeData) pageData).medal.get(i).id) {
                    case 1:
                        setMedalIcon(i, R.drawable.medal_small_bg1, R.drawable.medal_small_huibg1);
                        break;
                    case 2:
                        setMedalIcon(i, R.drawable.medal_small_bg2, R.drawable.medal_small_huibg2);
                        break;
                    case 3:
                        setMedalIcon(i, R.drawable.medal_small_bg3, R.drawable.medal_small_huibg3);
                        break;
                    case 4:
                        setMedalIcon(i, R.drawable.medal_small_bg4, R.drawable.medal_small_huibg4);
                        break;
                    case 5:
                        setMedalIcon(i, R.drawable.medal_small_bg5, R.drawable.medal_small_huibg5);
                        break;
                    case 6:
                        setMedalIcon(i, R.drawable.medal_small_bg6, R.drawable.medal_small_huibg6);
                        break;
                    case 7:
                        setMedalIcon(i, R.drawable.medal_small_bg7, R.drawable.medal_small_huibg7);
                        break;
                    case 8:
                        setMedalIcon(i, R.drawable.medal_small_bg8, R.drawable.medal_small_huibg8);
                        break;
                    case 9:
                        setMedalIcon(i, R.drawable.medal_small_bg9, R.drawable.medal_small_huibg9);
                        break;
                    case 10:
                        setMedalIcon(i, R.drawable.medal_mid_bg10, R.drawable.medal_mid_huibg10);
                        break;
                    case 11:
                        setMedalIcon(i, R.drawable.medal_mid_bg11, R.drawable.medal_mid_huibg11);
                        break;
                    case 12:
                        setMedalIcon(i, R.drawable.medal_mid_bg12, R.drawable.medal_mid_huibg12);
                        break;
                    case 13:
                        setMedalIcon(i, R.drawable.medal_mid_bg13, R.drawable.medal_mid_huibg13);
                        break;
                    case 14:
                        setMedalIcon(i, R.drawable.medal_mid_bg14, R.drawable.medal_mid_huibg14);
                        break;
                    case 15:
                        setMedalIcon(i, R.drawable.medal_mid_bg15, R.drawable.medal_mid_huibg15);
                        break;
                }
            }
        }
        // The level badge's background is chosen by CoinRewards from the level number.
        CoinRewards.getInstance().setLevelBackground(
                ((MyTimeData) pageData).level,
                headerView.level, this);
        headerView.level.setOnClickListener(this);

        // The grow value comes from UserSession, not from the list reply.
        headerView.grow.setText(String.format(getResources().getString(
                R.string.my_time_count_type, UserSession.getInstance().growValue)));

        // The counts are filled only when statnum is present; otherwise the fields keep their
        // earlier text.
        if (null != ((MyTimeData) pageData).statnum) {
            headerView.fans.setText(String.format(getResources().getString(
                    R.string.my_time_count_type,
                    ((MyTimeData) pageData).statnum.allfsinum)));
            headerView.wenwenbi.setText(String.format(getResources().getString(
                    R.string.my_time_count_type,
                    ((MyTimeData) pageData).score)));
            headerView.posts.setText(String.format(getResources().getString(
                    R.string.my_time_count_type,
                    ((MyTimeData) pageData).statnum.topicnum)));
            //病例本
            headerView.illness.setText(String.format(getResources().getString(
                    R.string.my_time_count_type,
                    ((MyTimeData) pageData).statnum.medicalnum)));
            headerView.friends.setText(String.format(getResources().getString(
                    R.string.my_time_count_type,
                    ((MyTimeData) pageData).statnum.allfrdnum)));
            headerView.photoCount.setText(String.format(getResources().getString(
                    R.string.my_time_count_type,
                    ((MyTimeData) pageData).statnum.picnum)));
            headerView.favorites.setText(String.format(getResources().getString(
                    R.string.my_time_count_type,
                    ((MyTimeData) pageData).statnum.collectnum)));
        }
        // A wtype above 1 shows the jiaV mark.
        if (((MyTimeData) pageData).wtype > 1)
            headerView.jiaV.setVisibility(View.VISIBLE);
        else
            headerView.jiaV.setVisibility(View.GONE);

        headerView.name.setText(((MyTimeData) pageData).name);
        ImageLoader.getInstance().displayImage(((MyTimeData) pageData).icon, headerView.head);
        // A sex of 1 selects male_logo; any other value selects famale_logo.
        if (((MyTimeData) pageData).sex == 1) {
            headerView.sex.setImageBitmap(BitmapCache.getInstance()
                    .getRawBitmap(R.drawable.male_logo, this));
        } else {
            headerView.sex.setImageBitmap(BitmapCache.getInstance()
                    .getRawBitmap(R.drawable.famale_logo, this));
        }
        headerView.location.setText(String.format(getResources().getString(
                R.string.timelist_wenwenid_title1, ((MyTimeData) pageData).wenid)));
        headerView.count.setText(String.format(getResources().getString(
                R.string.my_time_count, ((MyTimeData) pageData).totalnum)));

        // Called on every header refresh, so the header clicks get bound once profile data
        // arrives. The hint itself still appears only while the counter is 1.
        showDeleteHint();
        headerView.setVisibility(MyTimeListTop.VISIBLE);
        // Refreshes whichever adapter exists, so the list is redrawn along with the header.
        if (emptyAdapter != null) {
            emptyAdapter.notifyDataSetChanged();
        } else if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a post with up to nine selected album photos. Each photo becomes a "file_picN" upload
     * and a JSON description holding its size, a "png" suffix and the "pic" item type.
     */
    private void uploadTieziWithPhotos() {
        Map<String, String> files = null;
        // Always nine slots. Slots without a photo stay null and are passed as null to
        // tieziAddWithPhotos.
        String[] pics = new String[9];
        if (AlbumSelection.getInstance().selectedPhotos.size() > 0) {
            files = new HashMap<String, String>();
            // The count is capped at 9. For example, 3 selected photos give file_pic1 to file_pic3
            // and pics[0] to pics[2], while pics[3] to pics[8] stay null. With none selected,
            // files stays null.
            for (int i = 0; i < (AlbumSelection.getInstance().selectedPhotos.size() > 9 ? 9 : AlbumSelection.getInstance().selectedPhotos.size()); i++) {
                files.put("file_pic" + (i + 1), AlbumSelection.getInstance().selectedPhotos.get(i)
                        .getPath());
                ParamTieziPhoto param = new ParamTieziPhoto();
                param.suffix = "png";
                param.height = AlbumSelection.getInstance().selectedPhotos.get(i).height;
                param.width = AlbumSelection.getInstance().selectedPhotos.get(i).width;
                param.itemtype = "pic";
                pics[i] = JSON.toJSONString(param);
            }
        }
        // toUid is sent as its string form, and the title and content come from UserSession.
        upLoadPic(ServiceMap.TIEZIADD,
                ParamFactory.tieziAddWithPhotos(UserSession.getInstance().groupId,
                        UserSession.getInstance().subjectId, String.valueOf(UserSession.getInstance().toUid),
                        UserSession.getInstance().getTid(), UserSession.getInstance().getToken(),
                        UserSession.getInstance().publishTitle,
                        UserSession.getInstance().publishContent, pics[0], pics[1], pics[2],
                        pics[3], pics[4], pics[5], pics[6], pics[7],
                        pics[8]
                ),
                files,
                AppConfig.REQUEST_FLAGS);
    }

    /**
     * Runs after a successful publish: it hides progress, recycles the preview bitmap unless it is
     * already recycled, and schedules a reload so the new entry appears.
     */
    final void resetUploadState() {
        seekBarLayout.setVisibility(View.GONE);
        if (contentBitmap != null && !contentBitmap.isRecycled()) {
            contentBitmap.recycle();
        }
        scheduleLoad();
    }

    /**
     * The menu listener is attached after show; it is built from this activity.
     */
    final void showTimeDialog() {
        MyTimeChoiceDialog choiceDialog = new MyTimeChoiceDialog(this);
        choiceDialog.show();
        choiceDialog.setListener(new MyTimeAddMenuListener(this));
    }

    /**
     * The counter goes 0, 1, 2. Only the step from 1 to 2 shows the long-press delete toast, so
     * the hint appears once.
     */
    private void showDeleteHint() {
        if (AppPreferences.getInstance().getInt("mytimecount", 0) == 1) {
            AppPreferences.getInstance().putInt("mytimecount", 2);
            showToast(getString(R.string.share_first_long_del));
        }
        bindHeaderClicks();
        // illnessLayout is bound again after bindHeaderClicks, so it ends up with this activity as
        // its listener.
        headerView.illnessLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Logged-in users get a fresh unread count on every resume; logged-out users have the
        // badge hidden.
        if (UserSession.getInstance().isLogin()) {
            startStringRequest(ServiceMap.GETMSGCOUNT,
                    ParamFactory.msgCount(UserSession.getInstance().getWoId()), AppConfig.REQUEST_FLAGS);
        } else {
            headerView.followPoint.setVisibility(MyTimeListTop.GONE);
        }
        // The reload flag is cleared before the load is scheduled, so one request from elsewhere
        // causes one reload.
        if (UserSession.getInstance().needReload) {
            UserSession.getInstance().needReload = false;
            scheduleLoad();
        }
        // Runs on the first resume after onCreate and whenever another screen sets the flag; it is
        // cleared first so the layout is rebuilt only once per request.
        if (UserSession.getInstance().needRefreshLogin) {
            UserSession.getInstance().needRefreshLogin = false;
            if (UserSession.getInstance().isLogin()) {
                unloginView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                headerView.carousel.setVisibility(View.GONE);
                headerView.image1.setVisibility(View.VISIBLE);
                headerView.image1.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.banner_default, this));
                headerView.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With no page data or banners, a fresh MyTimeData is created and a full load is
                // scheduled. Otherwise the existing list and header are redrawn first and then
                // reloaded.
                if (null == pageData || null == bannersResponse) {
                    pageData = new MyTimeData();
                    bannersResponse = new MyTimeGetBanners();
                    scheduleLoad();
                } else {
                    updateListView();
                    updateHeaderView();
                    scheduleLoad();
                }
            } else {
                // Logging out drops the page data and shows the logged-out layout with its fixed
                // banner images and scaled icons (50 dp icons and a 90 dp one).
                pageData = null;
                unloginView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2130838134", bannerImage);
                ImageLoader.getInstance().displayImage("drawable://2130838133",
                        bannerPlaceholderImage);
                pubTieziImage.setImageBitmap(BitmapCache.getInstance()
                        .getScaledBitmap(R.drawable.my_time_pub_tiezi,
                                (int) MiscUtils.dpToPx(50.0f), this));
                pubYimiaoImage.setImageBitmap(BitmapCache.getInstance()
                        .getScaledBitmap(R.drawable.my_time_pub_yimiao, (int) MiscUtils.dpToPx(50.0f), this));
                pubJinianriImage.setImageBitmap(BitmapCache.getInstance()
                        .getScaledBitmap(R.drawable.my_time_pub_jinianri, (int) MiscUtils.dpToPx(50.0f), this));
                guanjiaImage.setImageBitmap(BitmapCache.getInstance()
                        .getScaledBitmap(R.drawable.my_time_guanjia, (int) MiscUtils.dpToPx(90.0f), this));
            }
        }
        // needPublish is cleared before sending, so a queued publish is sent at most once per
        // flag.
        if (UserSession.getInstance().needPublish) {
            UserSession.getInstance().needPublish = false;
            // Videos go to VideoUploadManager with a listener built from this activity.
            // publishMediaType is cleared first, so the next resume does not send the same video
            // again.
            if ("video".equals(UserSession.getInstance().publishMediaType)) {
                UserSession.getInstance().publishMediaType = "";
                VideoUploadManager.getInstance().upload(this,
                        UserSession.getInstance().publishContent,
                        new VideoUploadListener(MyTimeListActivity.this));
            } else if ("photo".equals(UserSession.getInstance().publishMediaType)) {
                UserSession.getInstance().publishMediaType = "";
                // A photo publish sends nothing unless photoUri is set. When it is set, the file
                // path is taken from the URI and attached as "file_pic".
                if (UserSession.getInstance().photoUri != null) {
                    Map<String, String> files = null;
                    if (UserSession
                            .getInstance().photoUri != null) {
                        files = new HashMap<String, String>();
                        files.put("file_pic", ImageUtils
                                .getFilePathFromUri(UserSession
                                        .getInstance()
                                        .photoUri));
                    }
                    // The publish type picks the endpoint: 1 is PUBLISHFILE with location, tags
                    // and mentions; 2 posts with album photos; 3 is MALLGOODUSE; and anything else
                    // is MYTIMEADD.
                    if (1 == UserSession.getInstance().myTimePublishType) {
                        upLoadPic(
                                ServiceMap.PUBLISHFILE,
                                ParamFactory.publishFile(
                                        UserSession.getInstance().getWoId(),
                                        UserSession.getInstance().photoWidth,
                                        UserSession.getInstance().photoHeight,
                                        "",
                                        UserSession.getInstance().publishContent,
                                        UserSession.getInstance().photoSuffix,
                                        UserSession.getInstance().subjectId,
                                        UserSession.getInstance().getToken(),
                                        UserSession.getInstance().getTid(),
                                        UserSession.getInstance().getLatitude(),
                                        UserSession.getInstance().getLongitude(),
                                        UserSession.getInstance().publishTags,
                                        UserSession.getInstance().publishAtUsers),
                                files,
                                AppConfig.REQUEST_FLAGS);
                        // The tags and mentions are cleared after a file publish, so they are not
                        // reused.
                        UserSession.getInstance().publishTags = null;
                        UserSession.getInstance().publishAtUsers = null;
                    } else if (2 == UserSession.getInstance().myTimePublishType) {
                        uploadTieziWithPhotos();
                    } else if (3 == UserSession.getInstance().myTimePublishType) {
                        upLoadPic(
                                ServiceMap.MALLGOODUSE,
                                ParamFactory.mallGoodUse(
                                        UserSession.getInstance().mallGoodsId,
                                        UserSession.getInstance().publishRate,
                                        UserSession.getInstance().photoWidth,
                                        UserSession.getInstance().photoHeight,
                                        UserSession.getInstance().publishContent,
                                        UserSession.getInstance().photoSuffix,
                                        UserSession.getInstance().getToken(),
                                        UserSession.getInstance().getTid(),
                                        null,
                                        VideoUploadManager.getInstance().videoPath),
                                files,
                                AppConfig.REQUEST_FLAGS);
                    } else {
                        upLoadPic(
                                ServiceMap.MYTIMEADD,
                                ParamFactory.myTimeAdd(
                                        UserSession.getInstance().photoWidth,
                                        UserSession.getInstance().photoHeight,
                                        UserSession.getInstance().publishTitle,
                                        UserSession.getInstance().publishContent,
                                        UserSession.getInstance().photoSuffix,
                                        UserSession.getInstance().eventType,
                                        UserSession.getInstance().eventSubType,
                                        UserSession.getInstance().eventTime,
                                        UserSession.getInstance().getToken(),
                                        UserSession.getInstance().getTid(),
                                        null,
                                        null),
                                files,
                                AppConfig.REQUEST_FLAGS);
                    }
                    // After sending, the type is reset and the progress area and preview are
                    // shown. The old preview is cleared before the new bitmap is loaded.
                    UserSession.getInstance().myTimePublishType = 0;
                    seekBarLayout.setVisibility(View.VISIBLE);
                    contentImage.setVisibility(View.VISIBLE);
                    contentBitmap = null;
                    contentImage.setImageBitmap(null);
                    // The preview is loaded with 1024 by 1024 passed as bounds. If loading fails
                    // or memory runs out, the error is printed and the preview stays empty while
                    // the upload goes on.
                    try {
                        contentBitmap = ImageUtils.loadBitmap(this,
                                UserSession.getInstance().photoUri.toString(), 1024, 1024);
                        contentImage.setImageBitmap(contentBitmap);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Neither video nor photo means a text-only publish. Type 2 goes through upLoadPic
                // with no files; types 3 and the default use the "1" endpoints through
                // startStringRequest, and their replies are handled alongside the file-carrying
                // ones.
                UserSession.getInstance().publishMediaType = "";
                if (2 == UserSession.getInstance().myTimePublishType) {
                    upLoadPic(
                            ServiceMap.TIEZIADD,
                            ParamFactory.tieziAdd(
                                    UserSession.getInstance().photoWidth,
                                    UserSession.getInstance().photoHeight,
                                    UserSession.getInstance().publishTitle,
                                    UserSession.getInstance().publishContent,
                                    UserSession.getInstance().photoSuffix,
                                    UserSession.getInstance().groupId,
                                    UserSession.getInstance().subjectId,
                                    0,
                                    UserSession.getInstance().getToken(),
                                    UserSession.getInstance().getTid(),
                                    null,
                                    null),
                            null,
                            AppConfig.REQUEST_FLAGS);
                } else if (3 == UserSession.getInstance().myTimePublishType) {
                    startStringRequest(
                            ServiceMap.MALLGOODUSE1,
                            ParamFactory
                                    .mallGoodUse(UserSession
                                                    .getInstance()
                                                    .mallGoodsId,
                                            UserSession
                                                    .getInstance()
                                                    .publishRate,
                                            VideoUploadManager
                                                    .getInstance().videoWidth,
                                            VideoUploadManager
                                                    .getInstance().videoHeight,
                                            UserSession.getInstance().publishContent, UserSession.getInstance().photoSuffix,
                                            UserSession.getInstance().getToken(),
                                            UserSession.getInstance().getTid(),
                                            null,
                                            null),
                            AppConfig.REQUEST_FLAGS);
                } else {
                    startStringRequest(
                            ServiceMap.MYTIMEADD1,
                            ParamFactory
                                    .myTimeAdd(VideoUploadManager.getInstance().videoWidth,
                                            VideoUploadManager.getInstance().videoHeight,
                                            UserSession.getInstance().publishTitle,
                                            UserSession.getInstance().publishContent, UserSession.getInstance().photoSuffix,
                                            UserSession.getInstance().eventType,
                                            UserSession.getInstance().eventSubType,
                                            UserSession.getInstance().eventTime,
                                            UserSession.getInstance().getToken(),
                                            UserSession.getInstance().getTid(),
                                            null,
                                            null),
                            AppConfig.REQUEST_FLAGS);
                }
                // The progress area is shown but the preview is hidden, since a text-only publish
                // has no image.
                UserSession.getInstance().myTimePublishType = 0;
                seekBarLayout.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
            }

        }
        // The base class resumes after all the state above is settled.
        super.onResume();
    }
}
