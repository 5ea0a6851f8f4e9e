/*
 * Sends shares to WeChat, QQ and Weibo and sends friend add and remove requests, all through one
 * shared instance from getInstance whose public fields carry per-share state between calls. The
 * share, showShareDialog and shareTiezi entry points first move pending ids into picId and
 * topicId. They then either open a ShareDialog whose listener calls back into the WeChat and QQ
 * methods here, or pick the target from UserSession.shareType for a published file or post. Each
 * WeChat method that sets req.d to 0 also sets shareSource to 4, and each that sets it to 1 sets
 * 6. Server replies come back through ShareResponseListener to handleResponse.
 */
package com.jalnotia.utils.business;

import com.jalnotia.params.AbsParam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamAddFrnd;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PublishFile;
import com.jalnotia.response.main.ThirdPartyBind;
import com.jalnotia.response.main.TieziAdd;
import com.jalnotia.response.shareoptimize.ThirdShare;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.NetworkManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public final class ShareHelper {
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static ShareHelper instance = null;
    /**
     * Created by a field initializer, so it already exists when the constructor body registers the
     * app id on it.
     */
    com.tencent.mm.sdk.f.a wxApi = com.tencent.mm.sdk.f.c.a(JalnoTiaApp.getAppContext(),
            "YOUR_WEIXIN_APP_ID");
    /**
     * QQ api; the constructor also takes its token from here to build qqShare.
     */
    public com.tencent.tauth.c tencentApi;
    public com.sina.weibo.sdk.api.share.f weiboApi = null;
    /**
     * Friend ids added through toggleFriend during this process; adding the same id a second time
     * shows a notice instead of sending a request. Deleting a friend does not remove its id from
     * this list.
     */
    public ArrayList<Integer> friendIds = new ArrayList<Integer>();
    /**
     * Keys that shareWeixinWebpage and shareWeixinUrl check first: a key already in the list shows
     * the repeat notice and nothing is sent.
     */
    public ArrayList<String> sharedUrls = new ArrayList<String>();
    /**
     * The same repeat check, used by shareWeixinWebpageTimeline and shareWeixinUrlTimeline.
     */
    public ArrayList<String> sharedTopicKeys = new ArrayList<String>();
    /**
     * Id of the picture last shared. The paths that share a post set this to 0 and set topicId;
     * the paths that share a picture do the reverse.
     */
    public int picId = 0;
    public int topicId;
    /**
     * Set by the WeChat methods as they send. When the WeChat check fails, the previous value
     * stays.
     */
    public int shareSource;
    public int shareFlagA;
    public int shareFlagB;
    /**
     * Last key accepted by a keyed WeChat method. It is stored before the WeChat check, so it
     * changes even when nothing is sent.
     */
    public String shareKey = "";

    /**
     * The ids of the thing about to be shared, under the names the detail and group screens set
     * them. The share dialog takes them over as picId and topicId (see takeShareIds).
     */
    public int sharePicId;
    public int shareTopicId;
    public int shareEggsId;
    public int eggsId;
    public int shareType;

    /**
     * A nonzero pending id replaces the current one and is then cleared, so it serves one share
     * only; zero means nothing is pending. Example: sharePicId 12 and shareTopicId 0 give picId 12
     * and sharePicId 0, and topicId keeps its value.
     */
    private void takeShareIds() {
        if (sharePicId != 0) {
            picId = sharePicId;
            sharePicId = 0;
        }
        if (shareTopicId != 0) {
            topicId = shareTopicId;
            shareTopicId = 0;
        }
    }

    /** Shares a picture or post: the choice of QQ, Weibo and the two WeChat targets. */
    public final void share(String shareId, String picUrl, String title, String url, Activity activity, String tag) {
        takeShareIds();
        // title is passed as both the title and the description, and tag reaches the dialog
        // listener as its click name.
        showQqShareDialog(picUrl, title, title, url, activity, tag);
    }

    /**
     * Does the same as share: both open the full share dialog.
     */
    public final void showShareDialog(String shareId, String picUrl, String title, String url, Activity activity,
            String tag) {
        share(shareId, picUrl, title, url, activity, tag);
    }

    /** A published photo or video: the share choice of its publish screen. */
    public final void showShareDialog(Activity act, PublishFile response, Bitmap bitmap, ItemClickListener listener,
            boolean reward) {
        // sharePublishFile sets picId again from the response when shareType is 1 to 3, so the ids
        // taken here remain only for other share types.
        takeShareIds();
        sharePublishFile(act, response, bitmap, listener, reward);
    }

    public final void shareTiezi(Activity act, TieziAdd response, Bitmap bitmap, ItemClickListener listener) {
        // shareTopic likewise overwrites picId and topicId when shareType is 1 to 3.
        takeShareIds();
        shareTopic(act, response, bitmap, listener);
    }

    /** Adds or removes a friend (the friend menu of lists and profiles). */
    public final void showFriendDialog(Activity act, String tag, int woId, boolean isFriend,
            Class<? extends Activity> loginTarget, ItemClickListener listener) {
        // showFriendDialog and changeFriend behave the same: both call toggleFriend directly.
        toggleFriend(act, tag, woId, isFriend, loginTarget, listener);
    }

    public final void changeFriend(Activity act, String tag, int woId, boolean isFriend,
            Class<? extends Activity> loginTarget, ItemClickListener listener) {
        toggleFriend(act, tag, woId, isFriend, loginTarget, listener);
    }
    /**
     * QQ share object built in the constructor from tencentApi's token. QqShareTask calls it on
     * the thread that shareToQq starts.
     */
    com.tencent.connect.c.a qqShare;

    public ShareHelper() {
        // Registers the WeChat app id on wxApi before any share is sent.
        wxApi.a("YOUR_WEIXIN_APP_ID");

        // tencentApi has to be created before qqShare, because qqShare is built from the token
        // this api returns.
        tencentApi = com.tencent.tauth.c.a("YOUR_QQ_APP_ID",
                JalnoTiaApp.getAppContext());
        JalnoTiaApp.getAppContext();
        com.tencent.connect.b.l token = tencentApi.f();
        qqShare = new com.tencent.connect.c.a(token);

        weiboApi = com.sina.weibo.sdk.api.share.o.a(
                JalnoTiaApp.getAppContext(), "YOUR_WEIBO_APP_KEY");
        // d is called on the Weibo api once, right after it is created and before shareToWeibo can
        // use it.
        weiboApi.d();
    }

    /**
     * Wraps a bitmap as a Weibo image object for shareToWeibo.
     */
    public static ImageObject toWeiboImage(Bitmap bmp) {
        ImageObject imageObject = new ImageObject();
        imageObject.a(bmp);
        return imageObject;
    }

    /**
     * Wraps text as a Weibo text object by setting its g field.
     */
    public static TextObject toWeiboText(String text) {
        TextObject textObject = new TextObject();
        textObject.g = text;
        return textObject;
    }

    /**
     * Lazily created singleton. The first call runs the constructor, which sets up the WeChat, QQ
     * and Weibo apis.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * ShareResponseListener calls this with each parsed reply. A third-party share reply with
     * status code 0 shows one success toast if any of the four platforms reports 0: results 1, 0,
     * 1, 1 show it, and all 1s do not. A missing status shows nothing. A bind reply opens the bind
     * page. Friend add and remove replies match neither branch and have no effect.
     */
    protected static void handleResponse(Context context, ServiceMap entity, Data data) {
        if (ServiceMap.THIRDPARTYSHARE == entity) {
            ThirdShare response = (ThirdShare) data;
            if (response.bstatus != null && response.bstatus.code == 0) {
                if (response.doubanShareResult == 0
                        || response.sinaWeiboShareResult == 0
                        || response.qzoneShareResult == 0
                        || response.tencentWeiboShareResult == 0) {
                    showToast(context, context.getString(R.string.share_message_suc));
                }
            }
        } else if (ServiceMap.THIRDPARTYBIND == entity) {
            ThirdPartyBind response = (ThirdPartyBind) data;
            // context must be an Activity here or the cast throws.
            ActivityLauncher.openBindPage((Activity) context, response.bindUrl,
                    context.getString(R.string.login_msg_third_party_title),
                    130,
                    Suite.Company.SINA);
        }
    }

    private static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Encodes the bitmap as PNG and then recycles it, so callers must not use the bitmap they
     * passed after this call. PNG is lossless, so the quality value 100 has no effect. Closing a
     * ByteArrayOutputStream does nothing, so the catch only satisfies the declared exception.
     */
    private static byte[] bitmapToPngBytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bmp.recycle();
        byte[] bytes = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * The tag followed by the current milliseconds: for example, "img" at 123 ms gives "img123",
     * and null gives "123". Two calls in the same millisecond with the same tag produce the same
     * id.
     */
    static String buildTransactionId(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Stops with the first notice toast when a() is false and with the second when b() is false;
     * otherwise c() chooses the message format. The toasts use the app context but take their
     * strings from act.
     */
    public final void shareToWeibo(Activity act, TextObject text, ImageObject image) {
        boolean isWeiboInstalled = weiboApi.a();
        if (!isWeiboInstalled) {
            Toast.makeText(JalnoTiaApp.getAppContext(), act.getString(R.string.nosina_notice1),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        boolean isSupported = weiboApi.b();
        if (!isSupported) {
            Toast.makeText(JalnoTiaApp.getAppContext(), act.getString(R.string.nosina_notice2),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        int supportApi = weiboApi.c();
        // From 10351 upward, the message has separate text and image slots, so both are sent
        // together and the third slot c stays null.
        if (supportApi >= 10351) {
            com.sina.weibo.sdk.api.i weiboMessage = new com.sina.weibo.sdk.api.i();
            weiboMessage.a = text;
            weiboMessage.b = image;
            weiboMessage.c = null;

            com.sina.weibo.sdk.api.share.i request = new com.sina.weibo.sdk.api.share.i();
            request.a = buildTransactionId(null);
            request.b = weiboMessage;

            weiboApi.a(act, request);
        } else {
            // The older message holds a single object. An image given along with text replaces the
            // text, so only the image is sent; if both are null, the slot stays empty.
            com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
            if (text != null) {
                weiboMessage.a = text;
            }

            if (image != null) {
                weiboMessage.a = image;
            }

            com.sina.weibo.sdk.api.share.g request = new com.sina.weibo.sdk.api.share.g();
            request.a = buildTransactionId(null);
            request.b = weiboMessage;

            weiboApi.a(act, request);
        }
    }

    /**
     * Shares a newly published file to the target in UserSession.shareType: 1 sends a WeChat image
     * with req.d 1, 2 sends one with req.d 0, and 3 posts to Weibo. A stored publish image path
     * takes precedence over topicBitmap. Whatever the type, the listener then receives 0 and a
     * reward is given if requested.
     */
    public final void sharePublishFile(Activity act, PublishFile response, Bitmap topicBitmap, ItemClickListener listener,
            boolean reward) {
        final UserSession mySession = UserSession.getInstance();
        TextObject textObject = null;

        if (mySession.shareType == 1) {
            if (!TextUtils.isEmpty(mySession.publishImagePath)) {
                final String path = mySession.publishImagePath;
                if (wxApi.a()) {
                    // When the path is set but WeChat fails its check or the file is missing,
                    // nothing is sent; picId, the listener and the reward below still run.
                    if (new File(path).exists()) {
                        WXImageObject imgObj = new WXImageObject();
                        imgObj.setImagePath(path);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;

                        Bitmap bmp = BitmapFactory.decodeFile(path);
                        // The message thumbnail is a 70 by 70 pixel copy, turned into PNG bytes by
                        // bitmapToPngBytes, which recycles it.
                        Bitmap thumbBmp = ImageUtils.scaleAndCropRecycling(bmp, 70, 70, true);
                        msg.thumbData = bitmapToPngBytes(thumbBmp);

                        com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
                        req.a_4 = buildTransactionId("img");
                        req.c = msg;
                        req.d = 1;
                        wxApi.a(req);
                        shareSource = 6;
                    }
                }
            } else {
                // This branch is used when no path is stored. It sends without first checking
                // wxApi.a().
                WXImageObject imgObj = new WXImageObject(topicBitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                Bitmap thumbBmp = ImageUtils.scaleAndCropRecycling(topicBitmap, 70, 70, true);
                msg.thumbData = bitmapToPngBytes(thumbBmp);

                com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
                req.a_4 = buildTransactionId("img");
                req.c = msg;
                req.d = 1;
                wxApi.a(req);
                shareSource = 6;
            }

            // A published file is always a picture, so topicId is cleared.
            picId = response.pic.id;
            topicId = 0;
        } else if (mySession.shareType == 2) {
            if (!TextUtils.isEmpty(mySession.publishImagePath)) {
                final String path = mySession.publishImagePath;
                if (wxApi.a()) {
                    if (new File(path).exists()) {
                        WXImageObject imgObj = new WXImageObject();
                        imgObj.setImagePath(path);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;

                        Bitmap bmp = BitmapFactory.decodeFile(path);
                        Bitmap thumbBmp = ImageUtils.scaleAndCropRecycling(bmp, 70, 70, true);
                        msg.thumbData = bitmapToPngBytes(thumbBmp);

                        com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
                        req.a_4 = buildTransactionId("img");
                        req.c = msg;
                        req.d = 0;
                        wxApi.a(req);
                        shareSource = 4;
                    }
                }
            } else {
                WXImageObject imgObj = new WXImageObject(topicBitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                Bitmap thumbBmp = ImageUtils.scaleAndCropRecycling(topicBitmap, 70, 70, true);
                msg.thumbData = bitmapToPngBytes(thumbBmp);

                com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
                req.a_4 = buildTransactionId("img");
                req.c = msg;
                req.d = 0;
                wxApi.a(req);
                shareSource = 4;
            }

            picId = response.pic.id;
            topicId = 0;
        } else if (mySession.shareType == 3) {
            // A usable bitmap is posted right away. Otherwise the stored file is loaded
            // asynchronously, and SinaShareImageListener posts it once the image arrives. With no
            // path either, nothing is posted.
            if (topicBitmap != null && !topicBitmap.isRecycled()) {
                // For example, pic id 42 gives baseUrl + "wap/pic.html?id=42".
                String picUrl = AppConfig.baseUrl + "wap/pic.html?id=" + response.pic.id;
                String shareTitle = String.format(
                        act.getString(R.string.from_sinashare_title1),
                        response.pic.info + picUrl);
                textObject = toWeiboText(shareTitle);
                shareToWeibo(act, textObject, toWeiboImage(topicBitmap));
            } else {
                if (!TextUtils.isEmpty(mySession.publishImagePath)) {
                    ImageLoader.getInstance().loadImage(
                            "file://" + mySession.publishImagePath, CommonUtils.getDefaultImageOptions(),
                            new SinaShareImageListener(this, act, response));
                }
            }

            picId = response.pic.id;
            topicId = 0;
        }

        // The listener hears 0 even when shareType is not 1 to 3, and before any asynchronous
        // Weibo load has finished.
        if (listener != null) {
            listener.onItemClick(0);
        }

        if (reward) {
            // Publish reward, given only when the caller asks for it.
            CoinRewards.getInstance().rewardPublish(act);
        }
    }

    /**
     * Shares a newly created post to the target in UserSession.shareType. The listener is told 1
     * before the share starts, and the topic-release reward is given afterwards for every share
     * type.
     */
    public final void shareTopic(Activity act, TieziAdd response, Bitmap topicBitmap, ItemClickListener listener) {
        if (listener != null) {
            listener.onItemClick(1);
        }

        final UserSession mySession = UserSession.getInstance();

        // Type 2 calls shareWeixinAppLinkTimeline, which sends with req.d 0, and type 1 calls
        // shareWeixinAppLink, which sends with req.d 1. This matches the pairing in
        // sharePublishFile: type 1 with d 1 and type 2 with d 0.
        if (mySession.shareType == 2) {
            // The page URL is baseUrl + "wap/topic.html?id=" + post id; post 7, for example, gives
            // "...wap/topic.html?id=7".
            shareWeixinAppLinkTimeline(mySession.shareText, AppConfig.baseUrl + "wap/topic.html?id="
                    + response.data.id, act);
            picId = 0;
            topicId = response.data.id;
        } else if (mySession.shareType == 1) {
            shareWeixinAppLink(mySession.shareText, AppConfig.baseUrl + "wap/topic.html?id="
                    + response.data.id, act);
            picId = 0;
            topicId = response.data.id;
        } else if (mySession.shareType == 3) {
            if (topicBitmap != null && !topicBitmap.isRecycled()) {
                String topicUrl = AppConfig.baseUrl + "wap/topic.html?id=" + response.data.id;
                String shareTitle = String.format(
                        act.getString(R.string.from_sinashare_title1), mySession.shareText + topicUrl);
                shareToWeibo(act, toWeiboText(shareTitle), toWeiboImage(topicBitmap));
            } else {
                String picUrl = null;
                // When the post has pictures, its first picture is loaded and
                // SinaShareTopicListener posts it later. A list that is non-null but empty throws
                // at get(0).
                if (response.data.pics != null) {
                    picUrl = response.data.pics.get(0).path;
                    ImageLoader.getInstance().loadImage(picUrl, CommonUtils.getDefaultImageOptions(),
                            new SinaShareTopicListener(this, act, response));
                } else {
                    String topicUrl = AppConfig.baseUrl + "wap/topic.html?id=" + response.data.id;
                    String shareTitle = String.format(
                            act.getString(R.string.from_sinashare_title1), mySession.shareText + topicUrl);
                    // With no pictures at all, only the text and URL are posted, with a null
                    // image.
                    shareToWeibo(act, toWeiboText(shareTitle), null);
                }
            }

            picId = 0;
            topicId = response.data.id;
        }

        // Given after every call, whether or not anything was sent.
        CoinRewards.getInstance().rewardTopicRelease(act);
    }

    /**
     * With isFriend true, the listener hears 2 and a delete request is sent, with no login or
     * duplicate check. Otherwise a logged-in user adds the friend, or gets a repeat notice for an
     * id already added in this process. A user who is not logged in gets the login dialog, which
     * leads to loginTarget.
     */
    public final void toggleFriend(Activity act, String tag, int friendWoId, boolean isFriend,
            Class<? extends Activity> loginTarget, ItemClickListener listener) {
        if (isFriend) {
            if (listener != null) {
                listener.onItemClick(2);
            }

            ServiceMap entity = ServiceMap.DELFRND;
            AbsParam param = ParamFactory.createDelFrnd(UserSession.getInstance().getWoId(), friendWoId);
            int[] listItemLoc = AppConfig.indicatorOffsets;
            sendRequest(act, tag, entity, param);
        } else {
            if (UserSession.getInstance().isLoggedIn()) {
                if (friendIds.contains(friendWoId)) {
                    Toast.makeText(act, act.getString(R.string.smell_pinfan_notice),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The id is recorded and the coin reward is given before the request is sent,
                    // so a failed add request still counts as done and still earns the reward.
                    friendIds.add(Integer.valueOf(friendWoId));
                    CoinRewards.getInstance().rewardAddFriend(act);
                    ServiceMap entity = ServiceMap.ADDFRND;
                    ParamAddFrnd param = new ParamAddFrnd();
                    param.woId = UserSession.getInstance().getWoId();
                    param.friendWoId = friendWoId;
                    int[] listItemLoc = AppConfig.indicatorOffsets;
                    sendRequest(act, tag, entity, param);
                    if (listener != null) {
                        // The listener hears 1 only after the add request has been queued.
                        listener.onItemClick(1);
                    }
                }
            } else {
                NavigationHelper.showLoginDialog(null, loginTarget, true, act);
            }
        }
    }

    /**
     * Sends the request to a fixed host plus the service's suffix. Replies are parsed by
     * ShareResponseListener, and errors reach ShareErrorListener, which ignores them. The tag lets
     * the caller cancel its requests by tag on the shared Volley queue.
     */
    public final void sendRequest(Context context, String customTag, ServiceMap serviceMap, AbsParam param) {
        com.android.volley.toolbox.q jsonRequest = new com.android.volley.toolbox.q("http://api.petsite.example/"
                + serviceMap.getSuffix(), param, new ShareResponseListener(this, serviceMap, context),
                new ShareErrorListener(this));
        jsonRequest.setTag(customTag);

        NetworkManager.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * Opens the share dialog without the Weibo entry. ShareDialogCallback receives the choice,
     * with fromInfo as its extra string.
     */
    public final void showBindDialog(Context context, final String fromInfo, final String url,
            final String title, final String iconUrl) {
        ShareDialog shareDlg = new ShareDialog(context);
        shareDlg.hideWeibo();
        shareDlg.show();
        // The listener is set after show, so the dialog must not deliver a choice before this
        // line.
        shareDlg.setListener(new ShareDialogCallback(this, iconUrl, url, title, context, fromInfo));
    }

    /**
     * Each call starts a new thread, and the QQ call runs on that thread rather than the caller's.
     * Nothing happens when qqShare is null.
     */
    public final void shareToQq(Bundle bundle, Activity activity, ItemClickListener listener) {
        if (qqShare != null) {
            new Thread(new QqShareTask(this, activity, bundle, listener)).start();
        }
    }

    /**
     * Sends a web page to WeChat with req.d 0, unless shareKey is already in sharedUrls. The app
     * name is the title and title is the description.
     */
    public final void shareWeixinWebpage(String shareKey, Bitmap iconBitmap, String mobileUrl, String title,
            Context context) {
        if (sharedUrls.contains(shareKey)) {
            showToast(context, context.getString(R.string.share_pinfan_notice));
        } else {
            this.shareKey = shareKey;
            if (wxApi.a()) {
                shareSource = 4;

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mobileUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = context.getString(R.string.app_name);
                msg.description = title;

                Bitmap thumb = null;
                // A usable icon bitmap is cut down to 70 by 70 pixels; a null or recycled icon
                // falls back to the small app icon.
                if (iconBitmap != null && !iconBitmap.isRecycled()) {
                    final int THUMB_SIZE = 70;
                    thumb = ImageUtils.scaleAndCropRecycling(iconBitmap, THUMB_SIZE,
                            THUMB_SIZE, false);
                } else {
                    thumb = BitmapCache.getInstance().getRawBitmap(R.drawable.icon_small, context);
                }
                msg.thumbData = ImageUtils.bitmapToBytes(thumb, false);

                com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
                req.a_4 = buildTransactionId("webpage");
                req.c = msg;
                req.d = 0;

                wxApi.a(req);
            } else {
                showToast(context, context.getString(R.string.share_no_weixin));
            }
        }
    }

    /**
     * Sends a web page with req.d 1, using title as the title, an empty description and the
     * launcher icon as a 70-pixel thumbnail.
     */
    public final void shareWeixinAppLink(String title, String mobileUrl, Context context) {
        if (wxApi.a()) {
            // A null or empty URL is replaced by a fixed fallback URL.
            if (mobileUrl == null || "".equals(mobileUrl)) {
                mobileUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.jalnotia&g_f=995721";
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mobileUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = "";

            Bitmap thumb = BitmapCache.getInstance().getRawBitmap(R.drawable.ic_launcher, context);
            final int THUMB_SIZE = 70;
            thumb = ImageUtils.scaleAndCropRecycling(thumb, THUMB_SIZE, THUMB_SIZE, true);

            msg.thumbData = ImageUtils.bitmapToBytes(thumb, true);

            com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
            req.a_4 = buildTransactionId("webpage");
            req.c = msg;
            req.d = 1;
            wxApi.a(req);
            // shareSource is set only after the request has been handed to WeChat.
            shareSource = 6;
        } else {
            showToast(context, context.getString(R.string.share_no_weixin));
        }
    }

    /**
     * Like shareWeixinWebpage, but it has no repeat check and takes its thumbnail from a URL.
     */
    public final void shareWeixinImageUrl(String circleIconUrl, String mobileUrl, String title,
            Context context) {
        if (wxApi.a()) {
            shareSource = 4;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mobileUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = context.getString(R.string.app_name);
            msg.description = title;

            // loadImageSync blocks the calling thread until the image has been fetched.
            Bitmap thumb = ImageLoader.getInstance().loadImageSync(circleIconUrl);
            final int THUMB_SIZE = 70;
            thumb = ImageUtils.scaleAndCropRecycling(thumb, THUMB_SIZE, THUMB_SIZE, false);

            msg.thumbData = ImageUtils.bitmapToBytes(thumb, true);

            com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
            req.a_4 = buildTransactionId("webpage");
            req.c = msg;
            req.d = 0;

            wxApi.a(req);
        } else {
            showToast(context, context.getString(R.string.share_no_weixin));
        }
    }

    /**
     * Checks for a repeat like shareWeixinWebpage, but sends nothing itself: the message goes to
     * WeChatSessionShareListener, which receives the thumbnail once loadImage has fetched it.
     */
    public final void shareWeixinUrl(String shareKey, String weixinUrl, String mobileUrl, String title,
            Context context) {
        if (sharedUrls.contains(shareKey)) {
            showToast(context, context.getString(R.string.share_pinfan_notice));
        } else {
            this.shareKey = shareKey;
            if (wxApi.a()) {
                shareSource = 4;

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mobileUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = context.getString(R.string.app_name);
                msg.description = title;

                ImageLoader.getInstance().loadImage(weixinUrl, CommonUtils.getDefaultImageOptions(),
                        new WeChatSessionShareListener(this, msg));
            } else {
                showToast(context, context.getString(R.string.share_no_weixin));
            }
        }
    }

    /**
     * Opens the full share dialog, Weibo entry included; ShareActionListener receives the choice
     * together with all the share fields.
     */
    public final void showQqShareDialog(String imageUrl, String title, String description, String targetUrl,
            Context context, String clickName) {
        ShareDialog dlg = new ShareDialog(context);
        dlg.show();
        dlg.setListener(new ShareActionListener(this, imageUrl, title, targetUrl, description, context,
                clickName));
    }

    /**
     * Timeline counterpart of shareWeixinWebpage: it checks sharedTopicKeys, sends with req.d 1,
     * uses title as the title and leaves the description empty.
     */
    public final void shareWeixinWebpageTimeline(String shareKey, Bitmap iconBitmap, String mobileUrl, String title,
            Context context) {
        if (sharedTopicKeys.contains(shareKey)) {
            showToast(context, context.getString(R.string.share_pinfan_notice));
        } else {
            this.shareKey = shareKey;
            if (wxApi.a()) {
                shareSource = 6;

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mobileUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = "";

                Bitmap thumb = null;
                if (iconBitmap != null && !iconBitmap.isRecycled()) {
                    final int THUMB_SIZE = 70;
                    thumb = ImageUtils.scaleAndCropRecycling(iconBitmap, THUMB_SIZE,
                            THUMB_SIZE, false);
                } else {
                    thumb = BitmapCache.getInstance().getRawBitmap(R.drawable.icon_small, context);
                }
                msg.thumbData = ImageUtils.bitmapToBytes(thumb, false);

                com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
                req.a_4 = buildTransactionId("webpage");
                req.c = msg;
                req.d = 1;

                wxApi.a(req);
            } else {
                showToast(context, context.getString(R.string.share_no_weixin));
            }
        }
    }

    /**
     * Like shareWeixinAppLink, but it sends with req.d 0, puts the app name in the title and the
     * text in the description.
     */
    public final void shareWeixinAppLinkTimeline(String description, String mobileUrl, Context context) {
        if (wxApi.a()) {
            if (mobileUrl == null || "".equals(mobileUrl)) {
                mobileUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.jalnotia&g_f=995721";
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mobileUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = context.getString(R.string.app_name);
            msg.description = description;

            Bitmap thumb = BitmapCache.getInstance().getRawBitmap(R.drawable.ic_launcher, context);
            final int THUMB_SIZE = 70;

            thumb = ImageUtils.scaleAndCropRecycling(thumb, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = ImageUtils.bitmapToBytes(thumb, true);

            com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
            req.a_4 = buildTransactionId("webpage");
            req.c = msg;
            req.d = 0;
            wxApi.a(req);
            shareSource = 4;
        } else {
            showToast(context, context.getString(R.string.share_no_weixin));
        }
    }

    /**
     * Timeline counterpart of shareWeixinUrl. It checks sharedTopicKeys and gives the message to
     * WeChatTimelineShareListener to send once the image has loaded.
     */
    public final void shareWeixinUrlTimeline(String shareKey, String weixinUrl, String mobileUrl, String title,
            Context context) {
        if (sharedTopicKeys.contains(shareKey)) {
            showToast(context, context.getString(R.string.share_pinfan_notice));
        } else {
            this.shareKey = shareKey;
            if (wxApi.a()) {
                shareSource = 6;

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mobileUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = "";

                ImageLoader.getInstance().loadImage(weixinUrl, CommonUtils.getDefaultImageOptions(),
                        new WeChatTimelineShareListener(this, msg));
            } else {
                showToast(context, context.getString(R.string.share_no_weixin));
            }
        }
    }

    /**
     * Counterpart of shareWeixinImageUrl with req.d 1: title goes in the title and the description
     * is left empty. loadImageSync blocks here too.
     */
    public final void shareWeixinUrlTimelineWithImage(String circleIconUrl, String mobileUrl, String title,
            Context context) {
        if (wxApi.a()) {
            shareSource = 6;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mobileUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = "";

            Bitmap thumb = ImageLoader.getInstance().loadImageSync(circleIconUrl);
            final int THUMB_SIZE = 70;
            thumb = ImageUtils.scaleAndCropRecycling(thumb, THUMB_SIZE, THUMB_SIZE, false);

            msg.thumbData = ImageUtils.bitmapToBytes(thumb, true);

            com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
            req.a_4 = buildTransactionId("webpage");
            req.c = msg;
            req.d = 1;

            wxApi.a(req);
        } else {
            showToast(context, context.getString(R.string.share_no_weixin));
        }
    }
}
