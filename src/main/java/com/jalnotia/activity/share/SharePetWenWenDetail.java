/*
 * Shows the detail page for one shared pet item (a still picture, a GIF or a video) picked by the
 * picId extra: onCreate sends a get-by-id request, and onNetResponse fills the header view, praise
 * row, comment list and follow button from the returned PicDetail. That PicDetail is the page's
 * shared state. Praise, follow and new-comment actions change its counts and lists on the device
 * at once, then call the matching refresh method to redraw. GIF files are read from external
 * storage or downloaded there through FileDownloader, whose callbacks post messages to msgHandler.
 * onImageLoaded repaints any view whose URL the image cache has just fetched, and onDestroy sets
 * destroyed and drops pending messages and callbacks.
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseShareThirdActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.view.ShareDialog;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.download.FileDownloader;
import com.jalnotia.net.download.NetworkCallback;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.net.response.PetList;
import com.jalnotia.net.response.PicDetail;
import com.jalnotia.net.response.PraiseInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.DateFormatter;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.TextFormatter;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.io.File;

/**
 * Acts as the FileDownloader callback (this is passed to its constructor) and as a MediaPlayer
 * prepared listener, besides the network and image-loaded hooks it overrides from
 * BaseShareThirdActivity.
 */
public class SharePetWenWenDetail extends BaseShareThirdActivity implements MediaPlayer.OnPreparedListener, NetworkCallback {
    /**
     * What codes the two messages that the download callbacks send to msgHandler; onDestroy
     * removes both from the queue.
     */
    private static final int MSG_DOWNLOAD = 4100;
    private static final int MSG_DISMISS = 4101;
    private ListView listView;
    private View addCommentButton;
    private int displayWidth;
    CommentAdapter commentAdapter;
    private SharePetDetailBottom bottomView;
    long startTime = 0;
    /**
     * Id read from the intent in onCreate; it is sent with the request and passed to
     * AddCommentActivity.
     */
    int picId;
    /**
     * Null until the get-by-id response arrives and again after onDestroy; onClick and
     * onImageLoaded check it before use.
     */
    PicDetail picDetail;
    View bottomLayout;
    SharePetWenWenDetailTop topView;

    /**
     * Created only when a GIF is not found on external storage; it writes to GIF_DIR under the
     * last path segment of the item path.
     */
    FileDownloader gifDownloader;
    /**
     * Running sum of the values passed to onDownloadProgress, updated before each MSG_DOWNLOAD
     * message is posted.
     */
    long progressMs;
    /**
     * Holds the content length that the downloader reports through onContentLength.
     */
    long elapsedTime;
    /**
     * Parsed once from the SDK string in Build.VERSION and shared by every instance; onCreate uses
     * it to gate the hardware-acceleration flag.
     */
    static int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK).intValue();
    /**
     * Main-thread handler that runs gifRunnable; onDestroy removes that runnable from it.
     */
    Handler handler5;
    /**
     * Set in onDestroy so that later download callbacks post nothing to msgHandler.
     */
    boolean destroyed;
    Drawable defaultDrawable;
    private Runnable gifRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_detail);
        // The window flag is added only when the API level is above 11.
        if (sdkVersion > 11) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setTitleBarText(getResources().getString(R.string.share_detail_title));
        listView = (ListView) findViewById(android.R.id.list);
        bottomLayout = findViewById(R.id.ll_bottom);
        addCommentButton = findViewById(R.id.ib_add_comment);
        topView = new SharePetWenWenDetailTop(this, null);
        bottomView = new SharePetDetailBottom(this, null);

        // Header and footer are added before setAdapter; older ListView versions accept header and
        // footer views only before an adapter is set.
        listView.addHeaderView(topView);
        listView.addFooterView(bottomView);

        commentAdapter = new CommentAdapter(this);
        listView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentItemClickListener(this));
        commentAdapter.setOnNameClickListener(new CommentNameClickListener(this));

        displayWidth = getScreenWidth();
        // Without extras nothing is requested. A missing or non-positive picId (the default is -1)
        // shows a toast instead of sending a request.
        if (intentExtras != null) {
            picId = intentExtras.getInt("picId", -1);
            if (picId > 0) {
                NetRequest req;
                UserSession.getInstance();
                // getWoId supplies the viewer's id for the request; the response comes back
                // through onNetResponse, which handles GETPICBYID.
                req = RequestFactory.getPicById(picId, UserSession.getWoId());
                req.setProgressMessage(getString(R.string.loading));
                req.send(netRequest);
            } else {
                showToast("图片信息有误");
            }
        }
        addCommentButton.setOnClickListener(this);
        handler5 = new Handler();
    }

    /**
     * Created by a field initializer, so it exists before onCreate runs and before any download
     * callback can reach it.
     */
    private Handler msgHandler = new DownloadProgressHandler(this);

    /**
     * Runs for each progress report: it adds the value to progressMs, then posts MSG_DOWNLOAD for
     * msgHandler to handle.
     */
    @Override
    public final void onDownloadProgress(int percent) {
        if (msgHandler != null && !destroyed) {
            progressMs += percent;
            msgHandler.sendEmptyMessage(MSG_DOWNLOAD);
        }
    }

    @Override
    public final void onDownloadComplete() {
        // Sends MSG_DISMISS once the downloader reports it is done, unless the activity is already
        // destroyed.
        if (msgHandler != null && !destroyed) {
            msgHandler.sendEmptyMessage(MSG_DISMISS);
        }
    }

    @Override
    public void onNetResponse(NetworkParam param) {
        ResponseObject ro = param.result;
        // Only the get-by-id response fills the page. Every response, including follow, unfollow
        // and praise replies, still reaches super.onNetResponse at the end.
        if (ro.type == ServiceMap.GETPICBYID) {
            picDetail = (PicDetail) ro.data;
            // A response without obj leaves the page empty. Counts and comments are drawn first
            // because the text and media below read the same obj.
            if (picDetail != null && picDetail.obj != null) {
                refreshPraiseCounts();
                refreshComments();
                refreshHeaderButtons();
                String raceName = "";
                if (PetList.getInstance().familyInfo != null) {
                    // The loop does not break, so if several families share familyId the last one
                    // wins; with no match raceName stays empty.
                    for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
                        raceName = picDetail.obj.familyId == PetList.getInstance().familyInfo.get(i).id ? PetList.getInstance().familyInfo.get(i).name : raceName;
                    }
                }
                String age = "";
                // Ages under a year show in months, older ones in whole years by integer division:
                // agemonth 8 gives "8月" and 30 gives 30/12 = 2, so "2岁".
                if (picDetail.obj.agemonth < 12) {
                    age = picDetail.obj.agemonth + "月";
                } else {
                    age = (picDetail.obj.agemonth / 12) + "岁";
                }
                topView.contentEdit.setFocusable(false);
                topView.contentEdit.setOnClickListener(new CommentEditClickListener(this));
                topView.timeText.setText(DateFormatter.format(Long.parseLong(picDetail.obj.createtime)));
                topView.contentText.setText(TextFormatter.format(picDetail.obj.info, getResources()));
                try {
                    // Height is scaled to the screen width with multiplication first. For example,
                    // a 400×600 image on a 1080-wide screen gives 600*1080/400 = 1620. A width of
                    // 0 throws ArithmeticException, which the empty catch swallows, leaving the
                    // layout as it was.
                    topView.photoDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(displayWidth, picDetail.obj.height * displayWidth / picDetail.obj.width));
                } catch (Exception ex) {
                }
                // The badge image shows only when wtype is above 1.
                if (picDetail.obj.wtype > 1) {
                    topView.jiaVImage.setVisibility(View.VISIBLE);
                } else {
                    topView.jiaVImage.setVisibility(View.GONE);
                }
                topView.nameText.setText(picDetail.obj.nickName);
                // The owner avatar is taken from the memory cache with the default icon as
                // fallback; onImageLoaded redraws it once the real bitmap arrives.
                topView.headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.woIconUrl, CacheLocation.CACHE_MEMORY, 100f, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
                topView.headImage.setOnClickListener(new HeadClickListener(this));
                // Three display modes: GIF uses showImage and percentText, video uses the WebView,
                // and anything else uses contentImage. Each branch hides the views it does not
                // use.
                if ("gif".equals(picDetail.obj.itemtype)) {
                    topView.videoWebView.setVisibility(View.GONE);
                    topView.showImage.setVisibility(View.VISIBLE);
                    topView.contentImage.setVisibility(View.GONE);
                    topView.percentText.setVisibility(View.VISIBLE);

                    String itemType = picDetail.obj.itemtype;
                    if ("gif".equals(picDetail.obj.itemtype)) {
                        // gif处理
                        String[] gifPathSegs = picDetail.obj.path.split("/");
                        // The file name is the last "/" segment of the path, so "a/b/c.gif" gives
                        // "c.gif". split drops trailing empty strings, so the length is 0 only
                        // when the path is nothing but slashes; then only the loading placeholder
                        // is shown.
                        if (gifPathSegs.length > 0) {
                            // 本地是否已存在
                            File localGif = new File(Environment.getExternalStorageDirectory() + File.separator + AppConfig.GIF_DIR + File.separator + gifPathSegs[gifPathSegs.length - 1]);
                            // A GIF already in GIF_DIR is decoded straight from its local path and
                            // is not downloaded again.
                            if (localGif.exists()) {
                                new GifLoadTask(this).execute(new String[] { localGif.getPath() });
                            } else {
                                // Shows the loading GIF asset while the real file downloads. The
                                // directory is created first so that FileDownloader can write into
                                // it.
                                new GifPlaceholderTask(this).execute(new String[] { "alert_loading.gif" });

                                String fileUrl = picDetail.obj.path;
                                String fileName = gifPathSegs[gifPathSegs.length - 1];
                                File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.GIF_DIR);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                gifDownloader = new FileDownloader(new File(dir, fileName).getAbsolutePath(), this);
                                gifDownloader.setUrl(fileUrl);
                                // The download runs on GifDownloadThread. Its progress returns
                                // through onContentLength, onDownloadProgress and
                                // onDownloadComplete, which hand off to msgHandler.
                                new GifDownloadThread(this).start();
                            }
                        } else {
                            new GifPlaceholderTask(this).execute(new String[] { "alert_loading.gif" });
                        }
                        // Posted on handler5 in all GIF cases; onDestroy removes it with
                        // removeCallbacks.
                        gifRunnable = new GifRefreshRunnable(this);
                        handler5.post(gifRunnable);
                    }
                } else if ("video".equals(picDetail.obj.itemtype) && picDetail.obj.itemurl != null) {
                    topView.showImage.setVisibility(View.GONE);
                    topView.contentImage.setVisibility(View.GONE);
                    topView.percentText.setVisibility(View.GONE);
                    topView.videoWebView.setVisibility(View.VISIBLE);
                    // JavaScript, plugins, file access, zoom and an app cache under the package's
                    // data directory are switched on before loadUrl, so the video page loads with
                    // those settings.
                    topView.videoWebView.getSettings().setSavePassword(false);
                    topView.videoWebView.getSettings().setSupportZoom(true);
                    topView.videoWebView.getSettings().setJavaScriptEnabled(true);
                    topView.videoWebView.getSettings().setBuiltInZoomControls(false);
                    topView.videoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    topView.videoWebView.getSettings().setGeolocationEnabled(true);
                    topView.videoWebView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
                    topView.videoWebView.getSettings().setAllowFileAccess(true);
                    topView.videoWebView.getSettings().setAppCachePath("/data/data/" + getPackageName() + "/app_path/");
                    topView.videoWebView.getSettings().setAppCacheEnabled(true);
                    topView.videoWebView.getSettings().setUserAgent(0);
                    topView.videoWebView.getSettings().setLoadsImagesAutomatically(true);
                    topView.videoWebView.getSettings().setLightTouchEnabled(true);
                    topView.videoWebView.getSettings().setPluginsEnabled(true);

                    topView.videoWebView.setDownloadListener(new VideoDownloadListener(this));
                    topView.videoWebView.setWebViewClient(new VideoWebViewClient(this));
                    topView.videoWebView.setWebChromeClient(new VideoWebChromeClient(this));

                    topView.videoWebView.loadUrl(picDetail.obj.itemurl);
                    // onResume makes the CookieSyncManager instance (createInstance hands back the
                    // one that exists), so onPause finds it.
                    CookieSyncManager.createInstance(this);
                    CookieManager.getInstance();
                } else {
                    topView.videoWebView.setVisibility(View.GONE);
                    topView.contentImage.setVisibility(View.VISIBLE);
                    // Still images show the full-size cached bitmap, or the cached small version
                    // while the full one is missing; onImageLoaded swaps in the full image when it
                    // arrives.
                    topView.contentImage.setImageTouchListener(new ContentImageTouchListener(this));
                    topView.contentImage
                            .setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.path, CacheLocation.CACHE_MEMORY, displayWidth, JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.smallpath, CacheLocation.CACHE_MEMORY, displayWidth, 0)));
                }
                // Only an empty cityName switches to the fixed default city in the race line.
                if (!"".equals(picDetail.obj.cityName)) {
                    topView.raceText.setText(raceName + " | " + age + " | " + picDetail.obj.cityName);
                } else {
                    topView.raceText.setText(raceName + " | " + age + " | " + "北京市");
                }
                // sex 0 picks the female logo; any other value picks the male logo.
                if (picDetail.obj.sex == 0) {
                    topView.sexImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.famale_logo, this));
                } else {
                    topView.sexImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.male_logo, this));
                }

            }
        }
        super.onNetResponse(param);
    }

    @Override
    public final void onContentLength(long csz) {
        elapsedTime = csz;
    }

    /**
     * Redraws the follow button and the event banner from picDetail. It is called after the
     * response and after each follow toggle.
     */
    final void refreshHeaderButtons() {
        UserSession.getInstance();
        // A viewer looking at their own item gets no follow button.
        if (UserSession.getWoId() == picDetail.obj.woid) {
            topView.friendText.setVisibility(View.GONE);
        } else {
            topView.friendText.setVisibility(View.VISIBLE);
            // isMyFriend above 0 draws the already-followed style. Either way the click goes to
            // FollowClickListener, which is expected to call onFollowClick.
            if (picDetail.isMyFriend > 0) {
                topView.friendText.setBackgroundResource(R.drawable.share_around_filter_bg1);
                topView.friendText.setTextColor(JalnoTiaApp.getInstance().getResources().getColor(R.color.share_around_filter));
                topView.friendText.setText(getResources().getString(R.string.uc_register_friend_unbind));
            } else {
                topView.friendText.setBackgroundResource(R.drawable.share_around_filter_bg);
                topView.friendText.setTextColor(JalnoTiaApp.getInstance().getResources().getColor(R.color.white));
                topView.friendText.setText(getResources().getString(R.string.uc_register_friend_bind));
            }
            topView.friendText.setOnClickListener(new FollowClickListener(this));
        }
        // The event banner is hidden when there is no event or its icon string is empty; otherwise
        // its icon and tag are shown and the text opens the event.
        if (picDetail.obj.event == null || "".equals(picDetail.obj.event.icon)) {
            topView.activityText.setVisibility(View.GONE);
            topView.activityLogoImage.setVisibility(View.GONE);
        } else {
            topView.activityLogoImage.setVisibility(View.VISIBLE);
            topView.activityLogoImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.event.icon, CacheLocation.CACHE_MEMORY, displayWidth, 0));
            topView.activityText.setVisibility(View.VISIBLE);
            topView.activityText.setText("点击查看：" + picDetail.obj.event.tag);
            topView.activityText.setOnClickListener(new EventClickListener(this));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ib_add_comment:
            // Ignored until the detail has loaded, because AddCommentActivity needs the owner's
            // woid. It is started with request code 0, which onActivityResult handles.
            if (picDetail != null && picDetail.obj != null) {
                UserSession.getInstance();
                // Logged-out users get a confirm dialog instead of the comment screen.
                if (UserSession.isLogin()) {
                    Bundle bundleAdd = new Bundle();
                    bundleAdd.putInt("woId", picDetail.obj.woid);
                    bundleAdd.putInt("picId", picId);
                    ActivityLauncher.startForResult(this, AddCommentActivity.class, bundleAdd, 0);
                } else {
                    showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn), getString(R.string.login_quick), new CommentLoginCancelListener(this),
                            new CommentLoginClickListener(this));
                }
            }
            break;
        default:
            break;
        }
    }

    // 未关注时发起关注（需登录），已关注时取消关注
    private void requestFollow(int woId, boolean isFriend) {
        // Following needs a login and shows a progress dialog. Unfollowing sends the request with
        // no login check or dialog, so callers must check login first.
        if (!isFriend) {
            UserSession.getInstance();
            if (UserSession.isLogin()) {
                UserSession.getInstance();
                RequestFactory.follow(UserSession.getWoId(), woId).send(netRequest);
                showProgressDialog();
            } else {
                showLoginNotice();
            }
        } else {
            UserSession.getInstance();
            RequestFactory.unfollow(UserSession.getWoId(), woId).send(netRequest);
        }
    }

    /**
     * Sends the praise request, then updates the item on the device without waiting for the reply:
     * it marks the matching picLog flag, adds 1 to its count, puts the viewer's PraiseInfo first
     * and redraws. Type 0 is dashing, 1 meng and 2 love; other types send the request with no
     * change on the device.
     */
    void praise(int woId, int picId, int praiseType, boolean loggedIn) {
        if (loggedIn) {
            UserSession.getInstance();
            int myWoId = UserSession.getWoId();
            UserSession.getInstance();
            String nickName = UserSession.getNickName();
            UserSession.getInstance();
            RequestFactory.praise(picId, woId, praiseType, myWoId, nickName, UserSession.getPetName()).send(netRequest);
            switch (praiseType) {
            case 0:
                picDetail.picLog.dashing = true;
                picDetail.obj.dashingcount++;
                insertPraiseInfo(0);
                refreshPraiseCounts();
                break;
            case 1:
                picDetail.obj.mengtimes++;
                picDetail.picLog.meng = true;
                insertPraiseInfo(1);
                refreshPraiseCounts();
                break;
            case 2:
                picDetail.picLog.love = true;
                insertPraiseInfo(2);
                picDetail.obj.lovetimes++;
                refreshPraiseCounts();
                break;
            default:
                break;
            }
        } else {
            showLoginNotice();
        }
    }

    /**
     * Shares the link to the timeline with the title as its text; the linkUrl is passed both as
     * the page link and as a second argument, and description is unused.
     */
    void shareTimeline(String title, String description, String linkUrl, String imageUrl) {
        shareWebpageWithCacheToTimeline(linkUrl, imageUrl, 1000.0F, linkUrl, title);
    }

    /**
     * Logged-in taps change isMyFriend on the device and redraw the button. An already-followed
     * user is unfollowed at once. A new follow is refused with a toast if this woid is already in
     * the session's recentFollowIds; otherwise the woid is recorded there and the follow is sent.
     */
    void onFollowClick(boolean loggedIn, int woId) {
        if (loggedIn) {
            if (picDetail.isMyFriend > 0) {
                requestFollow(woId, picDetail.isMyFriend > 0);
                // The request is sent with the old state, then isMyFriend is flipped between 0 and
                // 1 so the button reflects the new state before the server replies.
                if (picDetail.isMyFriend > 0) {
                    picDetail.isMyFriend = 0;
                } else {
                    picDetail.isMyFriend = 1;
                }
                refreshHeaderButtons();
            } else if (UserSession.getInstance().recentFollowIds.contains(picDetail.obj.woid)) {
                // 短时间内重复关注同一用户时只提示
                showToast(getString(R.string.smell_pinfan_notice));
            } else {
                // Recording the woid in the shared session set makes a second follow of the same
                // user hit the toast branch above.
                UserSession.getInstance().recentFollowIds.add(Integer.valueOf(picDetail.obj.woid));
                requestFollow(woId, picDetail.isMyFriend > 0);
                if (picDetail.isMyFriend > 0) {
                    picDetail.isMyFriend = 0;
                } else {
                    picDetail.isMyFriend = 1;
                }
                refreshHeaderButtons();
            }
        } else {
            showLoginNotice();
        }
    }

    /**
     * Same as shareTimeline but sends to a chat session and uses the description as the text.
     */
    void shareFriend(String title, String description, String linkUrl, String imageUrl) {
        shareWebpageWithCacheToSession(linkUrl, imageUrl, 1000.0F, linkUrl, description);
    }

    /**
     * Login is checked before the share dialog opens; its listener receives the chosen target.
     */
    void showShareDialog() {
        UserSession.getInstance();
        if (UserSession.isLogin()) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show();
            shareDialog.setListener(new ShareDialogListener(this));
        } else {
            showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn), getString(R.string.login_quick), new ShareLoginCancelListener(this),
                    new ShareLoginClickListener(this));
        }
    }

    /**
     * Builds the viewer's praise entry from the session (icon, id, type) and puts it first in
     * plist, so refreshPraiseCounts shows it as the leftmost avatar.
     */
    final PraiseInfo insertPraiseInfo(int praiseType) {
        PraiseInfo praiseInfo = new PraiseInfo();
        UserSession.getInstance();
        praiseInfo.woIconUrl = UserSession.getIconUrl();
        praiseInfo.praiseType = praiseType;
        UserSession.getInstance();
        praiseInfo.pwoid = UserSession.getWoId();
        // Index 0 keeps the newest praise first; rows in rootLayout follow plist order, which
        // onImageLoaded relies on.
        picDetail.obj.plist.add(0, praiseInfo);
        return praiseInfo;
    }

    final void showLoginNotice() {
        showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn), getString(R.string.login_quick), new LoginCancelListener(this), new LoginClickListener(this));
    }

    /**
     * Shows the comment count ("无评论" for zero), rebinds the adapter to clist and sets the viewer's
     * avatar. It is called after the response and after each added comment.
     */
    private void refreshComments() {
        if (picDetail.obj.commenttimes == 0) {
            topView.commentNumText.setText("无评论");
        } else {
            topView.commentNumText.setText(picDetail.obj.commenttimes + "条评论");
        }
        // The scroll and reply listeners are set again on every call.
        listView.setOnScrollListener(new CommentScrollListener(this));

        commentAdapter.setItems(picDetail.obj.clist);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.setOnReplyListener(new CommentAdapterCallback(this));
        UserSession.getInstance();
        if (UserSession.isLogin()) {
            UserSession.getInstance();
            topView.myHeadImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getIconUrl(), CacheLocation.CACHE_MEMORY, displayWidth, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
        } else {
            topView.myHeadImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this));
        }
    }

    /**
     * Redraws share and praise counts, the colour and click target for each praise type, and up to
     * four praiser avatars from plist.
     */
    final void refreshPraiseCounts() {
        topView.shareText.setOnClickListener(new ShareClickListener(this));
        topView.shareText.setText(picDetail.obj.sharetimes + "");
        topView.mengText.setText(picDetail.obj.mengtimes + "");
        topView.shuaiText.setText(picDetail.obj.dashingcount + "");
        topView.xihuanText.setText(picDetail.obj.lovetimes + "");
        // The total line sums the three counts, for example meng 2 + dashing 1 + love 3 gives
        // "6条表扬", and is hidden when the sum is 0.
        if (picDetail.obj.mengtimes + picDetail.obj.dashingcount + picDetail.obj.lovetimes == 0) {
            topView.numText.setVisibility(View.GONE);
        } else {
            topView.numText.setVisibility(View.VISIBLE);
            topView.numText.setText((picDetail.obj.mengtimes + picDetail.obj.dashingcount + picDetail.obj.lovetimes) + "条表扬");
        }

        // A praised type gets the highlighted icon and colour and a different listener than an
        // unpraised one, so a second tap does not go to the praise handler.
        if (picDetail.picLog.dashing) {
            topView.shuaiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_detail_shuai_click, 0, 0, 0);
            topView.shuaiText.setTextColor(getResources().getColor(R.color.share_all_titletimebg));
            topView.shuaiText.setOnClickListener(new DashingPraisedClickListener(this));
        } else {
            topView.shuaiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_detail_shuai_unclick, 0, 0, 0);
            topView.shuaiText.setTextColor(getResources().getColor(R.color.not_praise_bg));
            topView.shuaiText.setOnClickListener(new DashingClickListener(this));
        }
        if (picDetail.picLog.meng) {
            topView.mengText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_detail_meng_click, 0, 0, 0);
            topView.mengText.setTextColor(getResources().getColor(R.color.share_all_titletimebg));
            topView.mengText.setOnClickListener(new MengPraisedClickListener(this));
        } else {
            topView.mengText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_detail_meng_unclick, 0, 0, 0);
            topView.mengText.setTextColor(getResources().getColor(R.color.not_praise_bg));
            topView.mengText.setOnClickListener(new MengClickListener(this));
        }
        if (picDetail.picLog.love) {
            topView.xihuanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_detail_xihuan_click, 0, 0, 0);
            topView.xihuanText.setTextColor(getResources().getColor(R.color.share_all_titletimebg));
            topView.xihuanText.setOnClickListener(new LovePraisedClickListener(this));
        }else{
            topView.xihuanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_detail_xihuan_unclick, 0, 0, 0);
            topView.xihuanText.setTextColor(getResources().getColor(R.color.not_praise_bg));
            topView.xihuanText.setOnClickListener(new LoveClickListener(this));
        }

        // A null or empty plist hides the praise row; otherwise the row is rebuilt from scratch
        // after removeAllViews.
        if (picDetail.obj.plist == null || picDetail.obj.plist.size() <= 0) {
            topView.praiseLayout.setVisibility(View.GONE);

        } else {
            topView.rootLayout.removeAllViews();
            // The extra entry is shown when the summed counts exceed 4, the most avatars the row
            // can hold.
            if (picDetail.obj.dashingcount + picDetail.obj.lovetimes + picDetail.obj.mengtimes > 4) {// 第一个显示表扬数量
                topView.text1Text.setVisibility(View.VISIBLE);
                topView.text1Text.setOnClickListener(new PraiseMoreClickListener(this));
            } else {
                topView.text1Text.setVisibility(View.GONE);
            }
            topView.praiseLayout.setVisibility(View.VISIBLE);
            // At most 4 rows: a plist of 7 gives 4, a plist of 2 gives 2.
            int count = picDetail.obj.plist.size() > 4 ? 4 : picDetail.obj.plist.size();
            for (int i = 0; i < count; i++) {
                View rootView = LayoutInflater.from(this).inflate(R.layout.detail_praise_list, null);
                View bottomView = rootView.findViewById(R.id.v_bottom);
                ImageView headImage = (ImageView) rootView.findViewById(R.id.iv_head);
                if (picDetail.obj.plist.get(i).praiseType == 0) {
                    bottomView.setBackgroundResource(R.drawable.share_all_shuai_click);
                } else if (picDetail.obj.plist.get(i).praiseType == 1) {
                    bottomView.setBackgroundResource(R.drawable.share_all_meng_click);
                } else {
                    bottomView.setBackgroundResource(R.drawable.share_all_fav_click);
                }
                // The tag holds the row index as a string for the shared PraiseHeadClickListener.
                headImage.setTag(String.valueOf(i));
                headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.plist.get(i).woIconUrl, CacheLocation.CACHE_MEMORY, 100f, BitmapLoader.getInstance()
                        .getBitmap(R.drawable.default_icon, this)));
                // Each row is fixed at 60dp square, converted to pixels by DensityUtil.
                rootView.findViewById(R.id.rl_root).setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtil.dpToPx(60)), (int) (DensityUtil.dpToPx(60))));

                topView.rootLayout.addView(rootView);
                headImage.setOnClickListener(new PraiseHeadClickListener(this));
            }

        }

    }

    /**
     * Called when the cache finishes loading a URL. It compares the URL with the owner avatar, the
     * main picture, the viewer avatar, the event icon and the praiser avatars, and redraws the
     * matching views.
     */
    @Override
    public final void onImageLoaded(String url) {
        super.onImageLoaded(url);
        // Loads that finish before the response or after onDestroy are ignored.
        if (url == null || picDetail == null || picDetail.obj == null) {
            return;
        }
        if (url.equals(picDetail.obj.woIconUrl)) {
            topView.headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.woIconUrl, CacheLocation.CACHE_MEMORY, DensityUtil.dpToPx(24), BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
        } else if (url.equals(picDetail.obj.path)) {
            // GIF items, as judged by suffix, are not redrawn here, because their picture comes
            // from the GIF path and not from contentImage.
            if (!"gif".equals(picDetail.obj.suffix)) {
                topView.contentImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.path, CacheLocation.CACHE_MEMORY, displayWidth, JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.smallpath, CacheLocation.CACHE_MEMORY, displayWidth, 0)));
            }
        } else {
            // The viewer's own avatar is refreshed here only when the viewer is logged in. It may
            // also be a praiser's avatar, so the checks below still run.
            if (UserSession.isLogin()) {
                UserSession.getInstance();
                if (url.equals(UserSession.getIconUrl())) {
                    UserSession.getInstance();
                    topView.myHeadImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getIconUrl(), CacheLocation.CACHE_MEMORY, displayWidth, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
                }
            }
            // The event icon is checked first; only when it does not match are the praise avatars
            // scanned.
            if (picDetail.obj.event != null && url.equals(picDetail.obj.event.icon)) {
                topView.activityLogoImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.event.icon, CacheLocation.CACHE_MEMORY, displayWidth, 0));
            } else if (picDetail.obj.plist != null && picDetail.obj.plist.size() > 0 && topView.rootLayout.getChildCount() == Math.min(picDetail.obj.plist.size(), 4)) {
                // Runs only when rootLayout has min(plist size, 4) children, so child i matches
                // plist entry i; every row whose praiser uses this URL is redrawn.
                for (int i = 0; i < topView.rootLayout.getChildCount(); i++) {
                    if (url.equals(picDetail.obj.plist.get(i).woIconUrl)) {
                        ImageView iv = (ImageView) (topView.rootLayout.getChildAt(i).findViewById(R.id.iv_head));
                        iv.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.plist.get(i).woIconUrl, CacheLocation.CACHE_MEMORY, 100f, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, JalnoTiaApp.getInstance())));
                    }
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, for example when the child finishes with no data, changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
        // Request 0 comes from the add-comment button. Both codes put the returned comment first
        // in clist, add 1 to commenttimes and redraw the list.
        case 0:
            Bundle nbundle = data.getExtras();
            if (nbundle != null) {
                CommentInfo1 nci = (CommentInfo1) nbundle.getSerializable("comment");
                picDetail.obj.clist.add(0, nci);
                picDetail.obj.commenttimes++;
                refreshComments();
            }
            break;
        case 1:
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                CommentInfo1 ci = (CommentInfo1) bundle.getSerializable("comment");
                picDetail.obj.clist.add(0, ci);
                picDetail.obj.commenttimes++;
                refreshComments();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyed is set before the queue is cleared so that later download callbacks stop
        // posting.
        destroyed = true;
        msgHandler.removeMessages(MSG_DOWNLOAD);
        msgHandler.removeMessages(MSG_DISMISS);
        picDetail = null;
        commentAdapter = null;
        listView = null;
        // The GIF refresh runnable is removed and the WebView is hidden, emptied and destroyed to
        // release its resources.
        handler5.removeCallbacks(gifRunnable);
        topView.videoWebView.setVisibility(View.GONE);
        topView.videoWebView.removeAllViews();
        topView.videoWebView.destroy();

    }

    // 画面可见时
    @Override
    protected void onResume() {
        super.onResume();
        // 通知native
        WebView.enablePlatformNotifications();
        // createInstance returns the existing manager if there is one, and sync runs only while
        // the page is visible.
        CookieSyncManager.createInstance(this).startSync();
    }

    // 画面不可见时
    @Override
    protected void onPause() {
        super.onPause();
        // 通知native
        WebView.disablePlatformNotifications();
        // Pairs with startSync in onResume; getInstance relies on the instance created there.
        CookieSyncManager.getInstance().stopSync();

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the player is prepared.
        mp.start();
    }

}
