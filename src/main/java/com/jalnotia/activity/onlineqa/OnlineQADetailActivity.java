/*
 * Shows one online Q&A topic with its comments, plays a hosted video or shows a picture in the
 * header, and publishes new video, photo or text comments. onCreate reads the ids and sends two
 * requests, one for the topic detail and one for the first comment page. onNetResponse routes each
 * result by its ServiceMap type: the detail fills OnlineQADetailTop, comment pages rebuild or
 * extend the adapter list, and publish results reset the sort and reload. onResume acts on a
 * pending publish flagged in UserSession, either starting an upload through the shared
 * ShareMainActivity.vcopClient or sending the comment request directly. Static helpers that take
 * the activity work on its package fields, and progressHandler message 4102 is first scheduled
 * from onPrepared and removed on pause and destroy.
 */
package com.jalnotia.activity.onlineqa;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iqiyi.sdk.android.vcop.api.DataRate;
import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseShareThirdActivity;
import com.jalnotia.activity.group.CommentPublishActivity;
import com.jalnotia.activity.group.GroupVideoPlayActivity;
import com.jalnotia.activity.group.TieziCommentAdapter;
import com.jalnotia.activity.share.ShareDetailCommentActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.controls.ActionDialog;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.TieziComment;
import com.jalnotia.net.response.TieziDetail;
import com.jalnotia.utils.DateFormatter;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.TextFormatter;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnPreparedListener so playVideo can register this activity and start playback once
 * async preparation finishes, and RefreshListener so BounceLayout's pull gesture reloads the first
 * comment page.
 */
public class OnlineQADetailActivity extends BaseShareThirdActivity implements MediaPlayer.OnPreparedListener, RefreshListener {

    private ProgressbarItemView footerView;
    /**
     * Topic id sent with every detail and comment request; when ptype is 1 and itemid is positive,
     * itemid replaces it.
     */
    int topicId;
    private EditText searchEdit;
    private View shareView;
    /**
     * Comment id taken from itemid when ptype is not 1; it is sent with the topic id in each
     * detail and comment request.
     */
    int pcmId;
    private Bitmap videoThumbnail;
    private Bitmap smallThumbnail;
    String playUrl;
    SurfaceHolder surfaceHolder;
    int unusedIndex;
    /**
     * Server sort key, one of "default", "latest" or "owner", chosen from the sort popup and reset
     * to "default" after each successful publish.
     */
    String sortOrder = "default";
    TieziDetail detail;
    TieziComment comments;
    TieziCommentAdapter commentAdapter;
    /**
     * A value of 1 or 2 makes the next comment response replace the list and hide the pull header;
     * any other value, such as the 0 set by resetLoadMode, makes it append.
     */
    int loadMode = 2;
    int pageStart = 0;
    /**
     * Page size assumed for each comment response; loadedCount grows by this amount no matter how
     * many items arrived.
     */
    private final int pageSize = 12;
    /**
     * Running count compared with totalNum to decide whether the footer stays. With totalNum 30 it
     * reads 12, 24 and then 36 after three pages, so the footer is added after the first page and
     * removed after the third.
     */
    int loadedCount = 0;
    NotificationManager notificationManager;
    /**
     * Set by markLoading and cleared as soon as any comment page response arrives, whether it
     * succeeded or not.
     */
    boolean loading = false;

    private String mediaPath;
    Notification notification = null;
    /**
     * Absolute path of the video thumbnail written in onResume; publishVideoComment sends it as
     * the request URL.
     */
    String tempImagePath;
    /**
     * Thumbnail size captured in onResume, later stored in UserSession as the video size by
     * publishVideoComment.
     */
    int imageWidth;
    int imageHeight;
    int pageType;
    int itemId;
    private final int VIDEO_REQUEST_CODE = 10;
    private final int PHOTO_REQUEST_CODE = 11;
    private final int GALLERY_REQUEST_CODE = 12;

    /**
     * Added to surfaceHolder only after a playable URL is resolved in the detail response.
     */
    private SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);
    Handler messageHandler2 = new MessageHandler(this);
    /**
     * Receives message 4102, first sent one second after onPrepared starts playback;
     * updateVideoProgress and onDestroy remove any pending copy.
     */
    Handler progressHandler = new ProgressHandler(this);

    OnlineQADetailTop headerView;
    MediaPlayer mediaPlayer;
    private BounceLayout bounceLayout;
    private View sortPopView;
    private View seekbarLayout;
    private View sortToggleView;
    private TextView sortLabel;
    private ListView commentListView;
    private View sortAllView;
    private View sortNewView;
    private View sortOwnerView;
    private ImageView photoImageView;
    /**
     * Preview of the photo being published; recycled when the publish response arrives, on success
     * and on a failing status alike.
     */
    private Bitmap photoBitmap;

    // 保存爱奇艺Token
    private static void saveAccessToken(Authorize2AccessToken at) {
        // Writes the token as a serialized Java object to accessToken.o under AppConfig.tokenDir,
        // creating the directory first. Exceptions are printed and swallowed, so callers never
        // learn whether the write worked.
        ObjectOutputStream oos = null;
        try {
            File file = new File(AppConfig.tokenDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file_token = new File(AppConfig.tokenDir + "accessToken.o");

            if (file_token.exists()) {
                file_token.delete();
            }
            file_token.createNewFile();
            FileOutputStream out = new FileOutputStream(file_token);
            oos = new ObjectOutputStream(out);
            oos.writeObject(at);
            oos.flush();
            oos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the inherited showLoginNotice with its third flag set to true, passing the
     * bundle and target class unchanged.
     */
    static void startLogin(OnlineQADetailActivity activity, Bundle bundle, Class c) {
        activity.showLoginNotice(bundle, c, true);
    }

    /**
     * Builds a fresh MediaPlayer on the given activity, draws into the header video surface and
     * reports readiness to the activity's onPrepared. If setDataSource throws, the exception is
     * printed and the player is never prepared, so onPrepared is not reached.
     */
    static void playVideo(OnlineQADetailActivity activity, String url) {
        activity.mediaPlayer = new MediaPlayer();
        activity.mediaPlayer.setAudioStreamType(3);
        activity.mediaPlayer.setDisplay(activity.surfaceHolder);
        activity.mediaPlayer.setOnPreparedListener(activity);
        try {
            activity.mediaPlayer.setDataSource(url);
            // prepareAsync runs only when setDataSource succeeded. Playback starts in onPrepared.
            activity.mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the inherited timeline share method with a fixed 1000.0F argument;
     * startShareToFriends does the same for the session target.
     */
    static void startShareToTimeline(OnlineQADetailActivity activity, String key, String image, String url, String title) {
        activity.shareWebpageWithCacheToTimeline(key, image, 1000.0F, url, title);
    }

    // 视频上传完成后发表带视频的评论
    static void publishVideoComment(OnlineQADetailActivity activity, String videoId) {
        // Copies the thumbnail size and the new video id into UserSession, then reads them back,
        // so the request carries exactly the values the session now holds.
        UserSession.getInstance().videoHeight = activity.imageHeight;
        UserSession.getInstance().videoWidth = activity.imageWidth;
        UserSession.getInstance().videoId = videoId;
        int height = UserSession.getInstance().videoHeight;
        int width = UserSession.getInstance().videoWidth;
        String uName = UserSession.getInstance().content;
        String uIcon = UserSession.getInstance().uIcon;
        String sKey = UserSession.getInstance().sessionKey;
        int cityId = UserSession.getInstance().cityId;
        int cityCode = UserSession.getInstance().cityCode;
        int wardId = UserSession.getInstance().wardId;
        UserSession.getInstance();
        String uKey = UserSession.getClientUid();
        UserSession.getInstance();
        // Sends a comment of type "video" carrying the uploaded id. The request URL is set to the
        // local thumbnail path, so this depends on onResume having already set tempImagePath,
        // imageWidth and imageHeight for this upload.
        NetRequest request = RequestFactory.publishComment(height, width, uName, uIcon, sKey, cityId, cityCode, wardId, uKey,
                UserSession.getNetType(), "video", UserSession.getInstance().videoId, true);
        request.setUrl(activity.tempImagePath);
        request.applyUrlParam(activity.netRequest);
    }

    static void startShareToFriends(OnlineQADetailActivity activity, String key, String image, String url, String title) {
        activity.shareWebpageWithCacheToSession(key, image, 1000.0F, url, title);
    }

    // 读取爱奇艺Token
    private static Authorize2AccessToken loadAccessToken() {
        // Reads back the object written by saveAccessToken. A missing file, corrupt stream or
        // unknown class is printed and yields null, which initIqiyiSdk passes straight to the
        // client constructor.
        Authorize2AccessToken at = null;
        try {
            File file = new File(AppConfig.tokenDir + "accessToken.o");
            FileInputStream in = new FileInputStream(file);
            ObjectInputStream oin = new ObjectInputStream(in);
            at = (Authorize2AccessToken) oin.readObject();
            oin.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return at;
    }

    /**
     * 初始化爱奇艺SDK信息
     */
    private static void initIqiyiSdk() {
        // 读取Token
        Authorize2AccessToken at = loadAccessToken();
        // The client is built with whatever token was read from disk, which is null when no token
        // file could be read.
        ShareMainActivity.vcopClient = new com.iqiyi.sdk.android.vcop.api.f("YOUR_IQIYI_APP_KEY", "YOUR_IQIYI_APP_SECRET",
                at);
        com.iqiyi.sdk.android.vcop.api.b resp = ShareMainActivity.vcopClient.a();
        // Only when a() returns a non-null response whose c() is true is the client's b() token
        // written back to disk, where the next loadAccessToken finds it.
        if (resp != null && resp.c()) {
            saveAccessToken(ShareMainActivity.vcopClient.b());
            saveAccessToken(ShareMainActivity.vcopClient.b());
        }
    }

    /**
     * Sets the loading flag; onNetResponse clears it when the next comment page response arrives.
     */
    static void markLoading(OnlineQADetailActivity activity) {
        activity.loading = true;
    }

    /**
     * Makes the next comment response append to the current list instead of replacing it.
     */
    static void resetLoadMode(OnlineQADetailActivity activity) {
        activity.loadMode = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiezi_detail_activity);
        // intentExtras comes from the base activity; without it only the layout is set and no
        // request goes out.
        if (intentExtras != null) {
            topicId = intentExtras.getInt("topicId");
            pageType = intentExtras.getInt("ptype");
            itemId = intentExtras.getInt("itemid");
            // Setup runs only when a topic id or item id is positive; otherwise the screen stays
            // without listeners, adapter or requests.
            if (topicId > 0 || itemId > 0) {
                // Example: itemid 7 with ptype 1 makes topicId 7; itemid 7 with any other ptype
                // makes pcmId 7 and keeps topicId as read.
                if (itemId > 0) {
                    if (pageType == 1) {
                        topicId = itemId;
                    } else {
                        pcmId = itemId;
                    }
                }
                sortPopView = findViewById(R.id.ll_sort_pop);
                sortToggleView = findViewById(R.id.ll_layout11);
                sortLabel = (TextView) findViewById(R.id.tv_title1);
                commentListView = ((PullToRefreshListView) this.findViewById(R.id.listview)).getRefreshableView();
                sortAllView = findViewById(R.id.tv_sort_all);
                sortNewView = findViewById(R.id.tv_sort_new);
                sortOwnerView = findViewById(R.id.tv_sort_louzhu);
                photoImageView = (ImageView) findViewById(R.id.iv_content1);
                seekbarLayout = findViewById(R.id.ll_seekbar);
                searchEdit = (EditText) findViewById(R.id.et_search);
                shareView = findViewById(R.id.ll_share);
                // The adapter gets the screen width minus 30 dp as its content width.
                commentAdapter = new TieziCommentAdapter(this, getScreenWidth() - (int) DensityUtil.dipToPx(30));
                headerView = new OnlineQADetailTop(this, null);
                bounceLayout = (BounceLayout) this.findViewById(R.id.aw_bounce);
                bounceLayout.initLayout();
                bounceLayout.setonRefreshListener(this);
                footerView = new ProgressbarItemView(this);
                // The tag 30000 lets onNetResponse find the footer with findViewWithTag, so it is
                // added or removed at most once.
                footerView.setTag(30000);
                commentListView.addHeaderView(headerView);
                commentListView.setCacheColorHint(0);
                comments = new TieziComment();
                searchEdit.setOnClickListener(this);
                // The surface comes from the header's video view; its callback is attached later,
                // and only when a play URL is resolved.
                surfaceHolder = headerView.videoView.getHolder();
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // The detail and the first comment page are requested together; onNetResponse
                // handles each by its own ServiceMap type.
                RequestFactory.getTieziDetail(topicId, pcmId).applyUrlParam(netRequest);
                RequestFactory.getTieziComments(topicId, pcmId, 0, sortOrder).applyUrlParam(netRequest);
                // loadMode 2 makes the first page replace the empty list, and setDonwRefresh shows
                // the refresh header until a comment response hides it.
                loadMode = 2;
                bounceLayout.setDonwRefresh();
                sortToggleView.setOnClickListener(this);
                sortAllView.setOnClickListener(this);
                sortNewView.setOnClickListener(this);
                sortOwnerView.setOnClickListener(this);
                sortPopView.setOnClickListener(this);
            }
        }
    }

    /**
     * Shows the pull header and reloads page one with the current sortOrder; loadMode 2 makes the
     * response clear the old list first.
     */
    private void refreshComments() {
        loadMode = 2;
        bounceLayout.setDonwRefresh();
        RequestFactory.getTieziComments(topicId, pcmId, 0, sortOrder).applyUrlParam(netRequest);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {

        // These views get this listener only in the successful detail branch of onNetResponse, so
        // detail is already set when they are tapped.
        case R.id.iv_head:
        case R.id.tv_name:
            openPetHistory(detail.data.createrid);
            break;

        case R.id.ll_share:
            // Sharing needs a logged-in user; otherwise the login notice is shown with topicId and
            // this activity class.
            UserSession.getInstance();
            if (UserSession.isLoggedIn()) {
                ActionDialog dialog = new ActionDialog(this);
                dialog.show();
                dialog.setActionListener(new ShareDialogListener(this));
            } else {
                bundle = new Bundle();
                bundle.putInt("topicId", topicId);
                showLoginNotice(bundle, OnlineQADetailActivity.class, true);
            }
            break;

        // Toggles the sort popup; tapping the popup's own background only closes it.
        case R.id.ll_layout11:
            if (sortPopView.getVisibility() == View.VISIBLE) {
                sortPopView.setVisibility(View.GONE);
            } else {
                sortPopView.setVisibility(View.VISIBLE);
            }

            break;
        case R.id.ll_sort_pop:
            sortPopView.setVisibility(View.GONE);
            break;
        // Each sort option closes the popup, updates the label, stores its key and reloads page
        // one with that key.
        case R.id.tv_sort_all:
            sortPopView.setVisibility(View.GONE);
            sortLabel.setText(getResources().getString(R.string.tiezi_detail_sort_all));
            sortOrder = "default";
            refreshComments();
            break;
        case R.id.tv_sort_new:
            sortPopView.setVisibility(View.GONE);
            sortLabel.setText(getResources().getString(R.string.tiezi_detail_sort_new));
            sortOrder = "latest";
            refreshComments();
            break;
        case R.id.tv_sort_louzhu:
            sortPopView.setVisibility(View.GONE);
            sortLabel.setText(getResources().getString(R.string.tiezi_detail_sort_louzhu));
            sortOrder = "owner";
            refreshComments();
            break;
        // Both the search box and the reply view open CommentPublishActivity with topicId, pcmId
        // and isonlineqa true, or show the login notice when logged out.
        case R.id.et_search:
        case R.id.tv_huifu:
            bundle = new Bundle();
            bundle.putInt("topicId", topicId);
            bundle.putInt("pcmId", pcmId);
            bundle.putBoolean("isonlineqa", true);
            UserSession.getInstance();
            if (UserSession.isLoggedIn()) {
                this.startActivityWithLoginCheck(CommentPublishActivity.class, bundle);
            } else {
                showLoginNotice(bundle, CommentPublishActivity.class, true);
            }

            break;
        case R.id.rl_layout2:
            // Only the first picture is checked, and this branch tests its suffix, while the
            // detail response tests its itemtype.
            if ("video".equals(detail.data.pics.get(0).suffix)) {
                // Status 4 only shows the verifying toast and does not open the player.
                if (detail.data.pics.get(0).status == 4) {
                    showToast(getResources().getString(R.string.share_video_verifying));
                } else {

                    int width = getScreenWidth();

                    int height = 0;
                    // Height keeps the video's aspect ratio at screen width, multiplying before
                    // dividing. Example: a 720 px screen and a 1280x720 video give 720 * 720 /
                    // 1280 = 405; a missing size gives a 720x720 square.
                    if ((detail.data.pics.get(0).width != 0) && (detail.data.pics.get(0).height != 0)) {
                        height = width * detail.data.pics.get(0).height / detail.data.pics.get(0).width;
                    } else {
                        height = width;
                    }
                    bundle = new Bundle();
                    bundle.putString("itemurl", detail.data.pics.get(0).itemurl);
                    bundle.putInt("height", height);
                    startActivityWithLoginCheck(GroupVideoPlayActivity.class, bundle);
                }
            }

            break;

        case R.id.tv_share_detail_sharenum:

            // The share list opens only when the topic has at least one share, passing topicId as
            // picId with type 3.
            if (detail.data.sharnum > 0) {
                bundle = new Bundle();
                bundle.putInt("picId", topicId);
                bundle.putInt("type", 3);
                startActivityWithLoginCheck(ShareDetailCommentActivity.class, bundle);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void onRefresh() {
        loadMode = 2;
        RequestFactory.getTieziComments(topicId, pcmId, 0, sortOrder).applyUrlParam(netRequest);
    }

    @Override
    public final void onLoadMore() {

    }

    @Override
    public final void onNetResponse(NetworkParam param) {
        // Each response is dispatched by its ServiceMap type; the base class still sees every
        // response afterwards.
        ResponseObject ro = param.result;
        ServiceMap sm = ro.type;
        if (sm == ServiceMap.TIEZIDETAIL) {
            // detail is stored before its status is checked, so a failed response still replaces
            // it.
            detail = (TieziDetail) ro.data;

            // Only status code 0 fills the header; any other outcome just hides the progress
            // dialog.
            if (detail != null && detail.bstatus != null && detail.bstatus.code == 0) {
                if (detail.data.topicTypes != null) {
                    // Each known topic type makes its badge visible; unknown types are ignored,
                    // and no badge is hidden here once shown.
                    for (int i = 0; i < detail.data.topicTypes.length; i++) {
                        if ("top".equals(detail.data.topicTypes[i])) {
                            headerView.newIcon.setVisibility(View.VISIBLE);
                            headerView.newIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.group_sign_top, this));
                        } else if ("best".equals(detail.data.topicTypes[i])) {
                            headerView.essenceIcon.setVisibility(View.VISIBLE);
                            headerView.essenceIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.group_sign_jing, this));
                        } else if ("event".equals(detail.data.topicTypes[i])) {
                            headerView.activityIcon.setVisibility(View.VISIBLE);
                            headerView.activityIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.group_sign_huodong, this));
                        }
                    }
                }
                headerView.titleView.setText(detail.data.title);
                if (detail.data.creater != null) {
                    headerView.headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(detail.data.creater.icon, CacheLocation.CACHE_MEMORY,
                            DensityUtil.dipToPx(50), BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
                    headerView.nameView.setText(detail.data.creater.name);
                    if (detail.data.creater.wtype > 1) {
                        headerView.verifiedView.setVisibility(View.VISIBLE);
                    } else {
                        headerView.verifiedView.setVisibility(View.GONE);
                    }
                    // Ages under 12 months are shown in months; otherwise in whole years by
                    // integer division, so 30 months shows as 2.
                    if (detail.data.creater.agemonth < 12) {
                        headerView.descView.setText(detail.data.creater.familyname + " | " + detail.data.creater.agemonth + "月  | "
                                + detail.data.creater.cityname);
                    } else {
                        headerView.descView.setText(detail.data.creater.familyname + " | " + detail.data.creater.agemonth / 12 + "岁  | "
                                + detail.data.creater.cityname);
                    }
                    headerView.sexIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                    // sex 0 selects famale_logo; any other value selects male_logo.
                    if (detail.data.creater.sex == 0) {
                        headerView.sexIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.famale_logo, this));
                    } else {
                        headerView.sexIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.male_logo, this));
                    }
                }

                // 显示内容图片或视频第一帧
                if (detail.data.pics != null && detail.data.pics.size() > 0) {
                    int width = getScreenWidth();

                    headerView.layout2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params;
                    if (detail.data.pics.get(0).height != 0 && detail.data.pics.get(0).width != 0) {
                        // The view keeps the picture's aspect ratio at full screen width. For
                        // example, a 640x480 picture on a 1080 px screen gives 1080 * 480 / 640 =
                        // 810. With no height or width stored, the view is square.
                        params = new LinearLayout.LayoutParams(width, detail.data.pics.get(0).height * width / detail.data.pics.get(0).width);
                    } else {
                        params = new LinearLayout.LayoutParams(width, width);
                    }

                    // The media area sits 10 dp below the content above it.
                    params.topMargin = (int) DensityUtil.dipToPx(10);

                    // For video, status 4 shows the still image with the verifying layout and no
                    // player; any other status shows the player and resolves a play URL.
                    if ("video".equals(detail.data.pics.get(0).itemtype)) {
                        if (detail.data.pics.get(0).status == 4) {
                            headerView.verifyLayout.setVisibility(View.VISIBLE);
                            headerView.contentImage.setVisibility(View.VISIBLE);
                            headerView.videoLayout.setVisibility(View.VISIBLE);
                            headerView.videoView.setVisibility(View.GONE);
                            headerView.seekBarLayout.setVisibility(View.GONE);
                            headerView.contentImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(detail.data.pics.get(0).picPath,
                                    CacheLocation.CACHE_MEMORY, 10000, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
                            // The progress dialog is hidden here and in the picture branches; on
                            // the playable video path it stays open until onPrepared hides it.
                            hideProgressDialog();
                        } else {
                            headerView.videoLayout.setVisibility(View.GONE);
                            headerView.verifyLayout.setVisibility(View.GONE);
                            headerView.contentImage.setVisibility(View.GONE);
                            headerView.videoView.setVisibility(View.VISIBLE);
                            headerView.seekBarLayout.setVisibility(View.VISIBLE);

                            // 视频，初始化爱奇艺sdk，获取播放地址

                            if (ShareMainActivity.vcopClient == null) {
                                this.initIqiyiSdk();
                            }
                            com.iqiyi.sdk.android.vcop.api.f client = ShareMainActivity.vcopClient;
                            String itemUrl = detail.data.pics.get(0).itemurl;
                            // Drops the first six characters, the length of "iqiyi:", so a value
                            // such as "iqiyi:abc" becomes "abc".
                            if (itemUrl.contains("iqiyi:")) {
                                itemUrl = (String) itemUrl.subSequence(6, itemUrl.length());
                            }
                            Map<String, Object> result = client.a(itemUrl, DataRate.MOBILE_MP4_SMOOTH);
                            // The "return_code" entry gets the same non-null and c() check as the
                            // SDK init response; only then is the "url" map read.
                            com.iqiyi.sdk.android.vcop.api.b resp = (com.iqiyi.sdk.android.vcop.api.b) result.get("return_code");
                            if ((resp != null) && resp.c()) {
                                // Nested lookup url, then mp4, then key "1"; the string found
                                // there goes through f.a before being kept as playUrl.
                                Map<String, String> rates = (Map<String, String>) ((Map<String, Object>) result.get("url")).get("mp4");
                                String tempUrl = rates.get("1");
                                playUrl = com.iqiyi.sdk.android.vcop.api.f.a(tempUrl);

                                // Playback wiring is attached only when a URL was resolved;
                                // otherwise the video view stays visible with no surface callback
                                // or click listeners.
                                surfaceHolder.addCallback(surfaceCallback);

                                headerView.playView.setOnClickListener(new PlayClickListener(this));

                                headerView.videoView.setOnClickListener(new VideoViewClickListener(this));
                            }

                        }
                    } else {
                        hideProgressDialog();
                        headerView.videoLayout.setVisibility(View.GONE);
                        headerView.contentImage.setVisibility(View.VISIBLE);
                        headerView.videoView.setVisibility(View.GONE);
                        headerView.seekBarLayout.setVisibility(View.GONE);
                        headerView.contentImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(detail.data.pics.get(0).picPath,
                                CacheLocation.CACHE_MEMORY, 10000,

                        BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));

                    }

                    // The same size and 10 dp margin apply to the image and the video layouts; the
                    // click on this area is handled in onClick.
                    headerView.layout2.setLayoutParams(params);
                    headerView.layout2.setOnClickListener(this);

                } else {
                    // With no picture the media area is hidden and the dialog closed, since no
                    // image or player will finish loading.
                    headerView.layout2.setVisibility(View.GONE);
                    hideProgressDialog();
                }

                shareView.setOnClickListener(this);
                headerView.nameView.setOnClickListener(this);
                headerView.headImage.setOnClickListener(this);
                headerView.contentDescView.setText(TextFormatter.format(detail.data.content, getResources()));
                headerView.replyView.setOnClickListener(this);

                headerView.shareCountView.setOnClickListener(this);
                // Counts are formatted with the resource patterns, so the number's position comes
                // from the string resource.
                headerView.commentCountView.setText(String.format(getString(R.string.share_detail_commentcount), detail.data.commnum));
                headerView.shareCountView.setText(String.format(getString(R.string.share_detail_sharecount), detail.data.sharnum));
                commentAdapter.notifyDataSetChanged();
            } else {
                hideProgressDialog();
            }
        } else if (sm == ServiceMap.TIEZIGETCOMMENT) {
            // Cleared for every comment response, including failures.
            loading = false;
            TieziComment temp = (TieziComment) ro.data;
            // Success needs status code 0 and a non-empty page; an empty or failed page takes the
            // else branch.
            if ((temp.bstatus != null) && (temp.bstatus.code == 0) && (temp.data.list.size() > 0)) {

                if ((loadMode == 2) || (loadMode == 1)) {
                    bounceLayout.hideHeader();
                    comments.data.list.clear();
                    loadedCount = 0;

                    // The top comment is placed first and its copy removed from the page. Example:
                    // top comment id 5 and page ids 3, 5, 8 give the list 5, 3, 8.
                    if (temp.data.topcomment != null) {
                        comments.data.list.add(temp.data.topcomment);
                        int j = -1;
                        for (int i = 0; i < temp.data.list.size(); i++) {
                            if (temp.data.list.get(i).id == temp.data.topcomment.id) {
                                j = i;
                                break;
                            }
                        }
                        if (j >= 0) {
                            temp.data.list.remove(j);
                        }
                    }
                }
                comments.data.totalNum = temp.data.totalNum;
                comments.data.list.addAll(temp.data.list);
                loadedCount += pageSize;
                if (comments.data.totalNum > loadedCount) {
                    // The tag check keeps at most one footer on the list.
                    if (commentListView.findViewWithTag(30000) == null) {
                        commentListView.addFooterView(footerView);
                    }
                } else {
                    if (commentListView.findViewWithTag(30000) != null) {
                        commentListView.removeFooterView(commentListView.findViewWithTag(30000));
                    }
                }
                commentListView.setOnScrollListener(new CommentScrollListener(this));

                // The adapter is set only while loadedCount is 12, on the first page of a refresh;
                // later pages reuse it and only notify, so the list is not reset.
                if (loadedCount <= 12) {
                    commentListView.setAdapter(commentAdapter);
                }

                // Listeners are set again on every successful page, each bound to this activity.
                commentAdapter.setLikeListener(new CommentLikeListener(this));
                commentAdapter.setReplyListener(new CommentReplyListener(this));
                commentAdapter.setUserClickListener(new CommentUserClickListener(this));
                commentAdapter.setDeleteListener(new CommentDeleteListener(this));
                commentAdapter.setList(comments.data.list);
                commentAdapter.notifyDataSetChanged();
            } else {
                // The adapter shows the response's own list here, so an empty first page empties
                // the view.
                commentListView.setAdapter(commentAdapter);
                commentAdapter.setList(temp.data.list);
                commentAdapter.notifyDataSetChanged();
                if ((loadMode == 2) || (loadMode == 1)) {
                    bounceLayout.hideHeader();
                }
            }
        } else if ((sm == ServiceMap.TIEZICOMMENT) || (sm == ServiceMap.TIEZICOMMENT1)) {
            // Both publish response types share this handling.
            Data temp = ro.data;
            if ((temp != null) && (temp.bstatus != null) && (temp.bstatus.code == 0)) {
                // A successful publish hides the upload seekbar, frees the preview, resets the
                // sort label and key, and reloads page one.
                seekbarLayout.setVisibility(View.GONE);
                if ((photoBitmap != null) && !photoBitmap.isRecycled()) {
                    photoBitmap.recycle();
                }

                sortLabel.setText(getResources().getString(R.string.tiezi_detail_sort_all));
                sortOrder = "default";
                refreshComments();
                // A coin award is requested only once detail has loaded and the current user is
                // not the topic creator.
                if (detail != null) {
                    UserSession.getInstance();
                    if (UserSession.getUserId() != detail.data.createrid) {
                        this.awardTopicCommentCoin();
                    }
                }
            } else if ((temp != null) && (temp.bstatus != null)) {
                if (temp.bstatus.code == 113) {// 需要登录的情况
                    showConfirmDialog(getString(R.string.local_login_content), getString(R.string.cancleBtn), getString(R.string.local_login),
                            new LoginDialogOkListener(this), new LoginDialogCancelListener(this));
                }
                seekbarLayout.setVisibility(View.GONE);
                if ((photoBitmap != null) && !photoBitmap.isRecycled()) {
                    photoBitmap.recycle();
                }
            }
        }
        // The base class handles every response type after this class's own handling.
        super.onNetResponse(param);
    }

    @Override
    public final void onNetError(int errorCode) {
        // Any network error hides the progress dialog before the base class handles the error.
        hideProgressDialog();
        super.onNetError(errorCode);
    }

    @Override
    public final void onImageLoaded(String url) {
        // When a cached image arrives, the creator icon and the first picture are redrawn
        // directly; any other URL refreshes the comment list unless skipListRefresh is set.
        super.onImageLoaded(url);
        if (url != null) {
            if ((detail != null) && (detail.data.creater != null) && url.equals(detail.data.creater.icon)) {
                headerView.headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(detail.data.creater.icon, CacheLocation.CACHE_MEMORY,
                        DensityUtil.dipToPx(50), R.drawable.head_default));
            } else if ((detail != null) && (detail.data.pics != null) && (detail.data.pics.size() > 0) && url.equals(detail.data.pics.get(0).picPath)) {
                headerView.contentImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(detail.data.pics.get(0).picPath, CacheLocation.CACHE_MEMORY,
                        10000, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
            } else if (!UserSession.getInstance().skipListRefresh && commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending 4102 messages are dropped before the player is stopped and released.
        progressHandler.removeMessages(4102);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        commentListView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only video topics are handled; updateVideoProgress also pauses playback.
        if (detail != null && detail.data.pics != null && detail.data.pics.size() > 0 && "video".equals(detail.data.pics.get(0).itemtype)) {
            updateVideoProgress();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Starts playback, schedules the first 4102 message after one second and hides the dialog
        // that the playable video branch left open.
        player.start();
        progressHandler.sendEmptyMessageDelayed(4102, 1000L);
        hideProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needPublish is cleared before any work, so a later resume does not publish the same
        // comment again.
        if (UserSession.getInstance().needPublish) {
            UserSession.getInstance().needPublish = false;
            // The publish type picks one of three paths, video upload, photo comment or text
            // comment, and is cleared in each.
            if ("video".equals(UserSession.getInstance().publishType)) {
                UserSession.getInstance().publishType = "";
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notification = new Notification(R.drawable.wenwen_icon, "", System.currentTimeMillis());
                notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.upload_video_seek);
                // The notification's progress bar starts at 0 of 100.
                notification.contentView.setProgressBar(R.id.sb_seekbar_out, 100, 0, false);

                mediaPath = UserSession.getInstance().videoPath;

                /*
                 * 生成临时封面到文件,并在notification显示封面
                 */
                videoThumbnail = ImageUtils.loadVideoThumbnail(this, getContentResolver(), mediaPath);
                File path = new File(Environment.getExternalStorageDirectory(), AppConfig.imageDir);
                if (!path.exists()) {
                    path.mkdirs();
                }
                // The file name starts with the current time in milliseconds, so each upload
                // writes its own thumbnail file.
                File file = new File(path, System.currentTimeMillis() + "temp.jpg");
                // 将视频缩略图输入到file里面
                ImageUtils.saveAsPng(file, videoThumbnail);

                tempImagePath = file.getAbsolutePath();
                // Size and notification image are set only when a thumbnail was produced;
                // otherwise imageWidth and imageHeight keep their earlier values.
                if (videoThumbnail != null) {
                    imageWidth = videoThumbnail.getWidth();
                    imageHeight = videoThumbnail.getHeight();
                    smallThumbnail = ImageUtils.cropCenter(videoThumbnail, (int) DensityUtil.dipToPx(40), (int) DensityUtil.dipToPx(40));
                    // 将videoThumbnail裁剪后显示到Notification上
                    notification.contentView.setImageViewBitmap(R.id.iv_content1, smallThumbnail);
                }
                PendingIntent contentIntent = PendingIntent.getActivity(this, 1, new Intent(), 134217728);// PendingIntent.FLAG_UPDATE_CURRENT
                notification.contentIntent = contentIntent;
                notificationManager.notify(18, notification);

                Map<String, Object> info = new HashMap<String, Object>();
                // Blank or whitespace-only content uses the aiqiyi_title string; otherwise the
                // title is the first 30 characters, so 45 characters become 30 and 20 stay whole.
                if ((UserSession.getInstance().content == null) || "".equals(UserSession.getInstance().content.trim())) {
                    info.put("file_name", getString(R.string.aiqiyi_title));
                    info.put("description", getString(R.string.aiqiyi_title));
                } else {
                    String title = "";
                    if (UserSession.getInstance().content.length() > 30) {
                        title = UserSession.getInstance().content.substring(0, 30);
                    } else {
                        title = UserSession.getInstance().content;
                    }
                    info.put("file_name", title);
                    info.put("description", title);
                }

                if (ShareMainActivity.vcopClient == null) {
                    this.initIqiyiSdk();
                }
                // The session's uploading flag is set before the upload call is made.
                UserSession.getInstance().uploading = true;
                // The upload gets the video path, the title and description map and a
                // VideoUploadListener bound to this activity.
                ShareMainActivity.vcopClient.a(mediaPath, (Map) info, new VideoUploadListener(this));
            } else if ("photo".equals(UserSession.getInstance().publishType)) {
                UserSession.getInstance().publishType = "";
                // The photo path runs only when photoUri is set; photoHeight and photoWidth go in
                // as the first two arguments, named superId and uId here.
                if (UserSession.getInstance().photoUri != null) {
                    int superId = UserSession.getInstance().photoHeight;
                    int uId = UserSession.getInstance().photoWidth;
                    String uName = UserSession.getInstance().content;
                    String uIcon = UserSession.getInstance().uIcon;
                    String sKey = UserSession.getInstance().sessionKey;
                    int cityId = UserSession.getInstance().cityId;
                    int cityCode = UserSession.getInstance().cityCode;
                    int wardId = UserSession.getInstance().wardId;
                    UserSession.getInstance();
                    String uKey = UserSession.getClientUid();
                    UserSession.getInstance();
                    NetRequest request = RequestFactory
                            .publishComment(superId, uId, uName, uIcon, sKey, cityId, cityCode, wardId, uKey, UserSession.getNetType(), null, null, true);
                    // The request URL is the local path of the chosen photo.
                    request.setUrl(UserSession.getInstance().photoUri.getPath());
                    request.applyUrlParam(netRequest);
                    // The seekbar stays visible until a publish response hides it in
                    // onNetResponse.
                    seekbarLayout.setVisibility(View.VISIBLE);
                    // Preview load failures, including OutOfMemoryError, are only printed; the
                    // publish request has already been sent.
                    try {

                        photoBitmap = ImageUtils.loadBitmap(this, UserSession.getInstance().photoUri.toString());

                        photoImageView.setImageBitmap(photoBitmap);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any other type publishes text only: ward id 0, no type or id, last flag false,
                // no URL, and the photo preview hidden.
                UserSession.getInstance().publishType = "";
                int superId = UserSession.getInstance().photoHeight;
                int uId = UserSession.getInstance().photoWidth;
                String uName = UserSession.getInstance().content;
                String uIcon = UserSession.getInstance().uIcon;
                String sKey = UserSession.getInstance().sessionKey;
                int cityId = UserSession.getInstance().cityId;
                int cityCode = UserSession.getInstance().cityCode;
                UserSession.getInstance();
                String uKey = UserSession.getClientUid();
                UserSession.getInstance();
                NetRequest request = RequestFactory.publishComment(superId, uId, uName, uIcon, sKey, cityId, cityCode, 0, uKey,
                        UserSession.getNetType(), null, null, false);
                request.applyUrlParam(netRequest);
                seekbarLayout.setVisibility(View.VISIBLE);
                photoImageView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Stops pending ticks, pauses the player and maps its position onto the seekbar. Example:
     * 30000 ms of 120000 ms with max 100 gives 30000 * 100 / 120000 = 25. A duration of 0 or less
     * skips the seekbar, but both time labels still update.
     */
    final void updateVideoProgress() {
        progressHandler.removeMessages(4102);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            int currentPos = mediaPlayer.getCurrentPosition();
            int totalPos = mediaPlayer.getDuration();

            if (totalPos > 0) {
                long pos = currentPos * headerView.seekBar.getMax() / totalPos;
                headerView.seekBar.setProgress((int) pos);
            }

            headerView.text3View.setText(DateFormatter.formatTime(mediaPlayer.getCurrentPosition()));
            headerView.text2View.setText(DateFormatter.formatTime(mediaPlayer.getDuration()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the base class sees the new intent; the topic ids and loaded content stay as they
        // were.
        super.onNewIntent(intent);
    }

}
