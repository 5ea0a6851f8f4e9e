/*
 * Base activity that the screens inheriting from it share. onCreate reads the screen's arguments
 * and builds a NetworkQueue for this instance, registers it with QueueManager, and sends the
 * startup requests: a mobile login unless JalnoTiaApp.exitFlag is 1, and a third-party account
 * list when the user is logged in. Every reply returns through onNetworkResult, which branches on
 * the ServiceMap type to update AppConfig and UserSession, cache the third-party token, or report
 * share and bind results. The share methods record shareId and shareType on UserSession before
 * sending through wxApi. The reward methods advance per-action coin counters on UserSession and
 * open CoinShowActivity on the final step, while showProgressDialog and hideProgressDialog
 * reference-count one shared progress dialog.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hisun.phone.core.voice.CCPCall;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.jalnotia.BaseApplication;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.setting.UpdateActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.cache.CacheManager;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.controls.ProgressDialog;
import com.jalnotia.controls.TitleBar;
import com.jalnotia.net.NetworkCancelListener;
import com.jalnotia.net.NetworkErrorListener;
import com.jalnotia.net.NetworkListener;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkProgressListener;
import com.jalnotia.net.NetworkQueue;
import com.jalnotia.net.NetworkTask;
import com.jalnotia.net.QueueManager;
import com.jalnotia.net.RequestCenter;
import com.jalnotia.net.api.ShareRequests;
import com.jalnotia.net.api.UserRequests;
import com.jalnotia.net.response.MobileLogin;
import com.jalnotia.net.response.MobileLoginData;
import com.jalnotia.net.response.ThirdAccountList;
import com.jalnotia.net.response.ThirdPartyBind;
import com.jalnotia.net.response.shareoptimize.ThirdShare;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.CallUtils;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.Suite;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.yuntongxun.VoipClient;
import com.jalnotia.yuntongxun.VoipListener;

import java.util.UUID;

/**
 * Abstract because onClick is left to each subclass; the class is registered as every kind of
 * network listener on its own queue and as the Voip listener.
 */
public abstract class BaseShareThirdActivity2 extends BaseActivity
  implements Handler.Callback, View.OnClickListener, NetworkListener, NetworkErrorListener, NetworkProgressListener, NetworkCancelListener, VoipListener
{
  /**
   * Created in onCreate and set to null in onDestroy, so the four share methods only work between
   * those two callbacks.
   */
  private com.tencent.mm.sdk.f.a wxApi;
  /**
   * Holds the intent extras on a fresh start or the saved bundle after recreation, and is copied
   * back into the saved state by onSaveInstanceState.
   */
  protected Bundle arguments;
  protected Handler callbackHandler;
  /**
   * Shared by every request that shows progress; progressCount counts how many callers are still
   * waiting on it.
   */
  protected ProgressDialog progressDialog = null;
  protected int progressCount = 0;
  /**
   * Named from the class name plus a random UUID, so two live instances of the same screen never
   * share a queue.
   */
  public NetworkQueue requestQueue;
  protected boolean firstResume;
  /**
   * Set only when onCreate received a saved bundle.
   */
  protected boolean restored;
  protected TitleBar titleBar;
  /**
   * When true, openActivity and openWebPage cancel every request in RequestCenter before
   * navigating.
   */
  public boolean cancelOnNavigate;
  /**
   * While true, dispatchTouchEvent drops every touch before it reaches any view.
   */
  protected boolean touchDisabled;
  protected boolean stateFlag;
  /**
   * onDestroy removes messages 902 and 903 from this handler when it is non-null.
   */
  private Handler timerHandler;
  /**
   * Stays null when ShareMainActivity.tencentInstance could not be created, and shareToQq then
   * does nothing.
   */
  com.tencent.connect.c.a qqShare;
  /**
   * Empty until a THIRDPARTYSHARELIST reply supplies a thirdType 0 account; sendThirdPartyPost
   * posts the share when it is non-empty and asks to bind an account when it is empty.
   */
  private String thirdPartyToken;
  /**
   * Once set by lockTitle, both setTitle overloads ignore later titles; nothing in this class
   * clears it.
   */
  private boolean titleLocked;

  public BaseShareThirdActivity2()
  {
    // The handler uses this activity as its Callback, so messages posted to it go first to
    // handleMessage below.
    this.callbackHandler = new Handler(this);

    this.firstResume = true;

    this.restored = false;

    this.cancelOnNavigate = true;

    this.stateFlag = false;

    this.qqShare = null;

    this.thirdPartyToken = "";
  }

  // Appends the current time to the prefix to make a unique transaction id
  private static String buildUniqueId(String prefix)
  {
    // A null prefix yields only the millisecond count; otherwise prefix "webpage" and a count of
    // 12345 give "webpage12345", and two calls in the same millisecond give the same id.
    if (prefix == null) {
      return String.valueOf(System.currentTimeMillis());
    }
    return prefix + System.currentTimeMillis();
  }

  @Override
  public final void showCoinToast(int coin)
  {
    // The coin amount is formatted into coin_add_notice and shown in the custom toast layout
    // rather than in a plain text toast.
    View view = LayoutInflater.from(this).inflate(R.layout.coin_get_toast, null);
    ((TextView)view.findViewById(R.id.tv_coin_get)).setText(String.format(getResources().getString(R.string.coin_add_notice), new Object[] { Integer.valueOf(coin) }));
    Toast toast = new Toast(this);
    // Short and centred, the same as in the other custom toasts.
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  @Override
  public final void showCoinGrowToast(int coin, int grow)
  {
    // Same centred custom toast as showCoinToast, but the layout carries two text views, one for
    // the coin value and one for the grow value.
    View view = LayoutInflater.from(this).inflate(R.layout.coin_grow_get_toast, null);
    TextView coinText = (TextView)view.findViewById(R.id.tv_coin_get);
    TextView growText = (TextView)view.findViewById(R.id.tv_grow_get);
    coinText.setText(String.format(getResources().getString(R.string.coin_add_notice), new Object[] { Integer.valueOf(coin) }));
    growText.setText(String.format(getResources().getString(R.string.coin_add_notice), new Object[] { Integer.valueOf(grow) }));
    Toast toast = new Toast(this);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  @Override
  public final void openPage(int type, Bundle bundle)
  {
    ActivityLauncher.startByType(this, type, bundle);
  }

  public final void shareToQq(Bundle bundle) {
    if (this.qqShare != null) {
      // Runs the share on a new background thread; with no qqShare the bundle is dropped without
      // any message.
      new Thread(new QqShareRunnable(this, this, bundle)).start();
    }
  }

  @Override
  protected final void showLoginDialog(Bundle bundle, Class cls, boolean saveCurrent)
  {
    // The cancel text goes in the positive slot with LoginCancelClickListener, and quick login
    // goes in the negative slot, carrying the target class, bundle and saveCurrent flag.
    showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn), getString(R.string.login_quick), new LoginCancelClickListener(this), new QuickLoginClickListener(this, saveCurrent, cls, bundle));
  }

  @Override
  public void onNetworkResult(NetworkParam param) {
    // Only a reply with bstatus code 0 changes any state; any other status is ignored without a
    // message.
    if (param.result.type == ServiceMap.MOBILELOGIN) {
      MobileLogin login = ((MobileLoginData)param.result.data).data;
      if ((login.bstatus != null) && (login.bstatus.code == 0)) {
        // The upgrade page opens through openActivity, so with cancelOnNavigate set it cancels
        // pending requests, though the rest of this reply is still applied.
        if (login.upgProduct)
        {
          Bundle bundle = new Bundle();
          bundle.putBoolean("forceUpg", login.forceUpg);
          bundle.putString("upgNote", login.upgNote);
          bundle.putString("upgAddress", login.upgAddress);
          bundle.putString("title", login.title);
          openActivity(UpdateActivity.class, bundle);
        }
        // The chat and voip credentials must be stored before the VoipClient login below, which
        // runs only when chatKey is non-empty.
        AppConfig.chatKey = login.chataccount.chatkey;
        AppConfig.chatToken = login.chataccount.chattoken;
        AppConfig.voipAccount = login.chataccount.voipaccount;
        AppConfig.voipPassword = login.chataccount.voipwd;

        UserSession.getInstance().setWtype(login.user.wtype);
        UserSession.getInstance().setInviteCode(login.user.invicode);
        UserSession.getInstance().setBindDogTag(login.user.binddogtag);

        if ((AppConfig.chatKey != null) && (!"".equals(AppConfig.chatKey)))
        {
          // CCPCall is shut down before VoipClient logs in again with this activity as its
          // listener.
          CCPCall.shutdown();
          VoipClient.getInstance().login(this);
        }

        // Level and growth are copied only for a logged-in session; growthLevel and growth are
        // each kept unchanged when the reply leaves them null.
        if (UserSession.getInstance().isLoggedIn()) {
          UserSession.getInstance().setLevel(login.user.level);
          UserSession.getInstance().setGrowthValue(login.user.growthvalue);
          if (login.growthLevel != null) {
            UserSession.getInstance().setGrowthLevel(login.growthLevel);
          }

          if (login.growth != null) {
            UserSession.getInstance().setGrowth(login.growth);
          }
        }

        UserSession.getInstance().updateUserState();

        if ((UserSession.getInstance().isLoggedIn()) && (login.current != null)) {
          UserSession.getInstance().setCurrentCoin(login.current);
          UserSession.getInstance().setTotalCoin(login.total);

          UserSession.getInstance().updateCoinState();

          // A zero duration score puts message 902 on the application handler 300000 ms (five
          // minutes) later, and coinQueue points UserSession at this activity's queue for that
          // work.
          if (login.current.duration.score == 0) {
            UserSession.getInstance().coinQueue = this.requestQueue;
            ((BaseApplication)JalnoTiaApp.getContext()).getHandler().sendEmptyMessageDelayed(902, 300000L);
          }

          // A zero login score schedules a LoginCoinHandler message 904 two seconds out and
          // reports the "login" task at once.
          if (login.current.login.score == 0) {
            new LoginCoinHandler(this, login).sendEmptyMessageDelayed(904, 2000L);
            ShareRequests.reportTask("login").send(this.requestQueue);
          }

          // duration is in seconds: a value of 60 schedules message 903 on the application handler
          // 60000 ms later.
          if (login.duration > 0L) {
            UserSession.getInstance().coinQueue = this.requestQueue;
            ((BaseApplication)JalnoTiaApp.getContext()).getHandler().sendEmptyMessageDelayed(903, login.duration * 1000L);
          }
        }
      }
    } else if (param.result.type == ServiceMap.THIRDPARTYSHARELIST) {
      // Each reply branch below ends one progress reference, so a request that showed progress is
      // balanced here.
      hideProgressDialog();
      ThirdAccountList accountList = (ThirdAccountList)param.result.data;
      if ((accountList.bstatus != null) && (accountList.bstatus.code == 0))
      {
        // Only thirdType 0 accounts are read; if several appear the last one's token wins, and if
        // none appear the earlier token is kept.
        for (int i = 0; i < accountList.thirdAccounts.size(); i++) {
          if (accountList.thirdAccounts.get(i).thirdType == 0)
            this.thirdPartyToken = accountList.thirdAccounts.get(i).token;
        }
      }
    }
    else if (param.result.type == ServiceMap.THIRDPARTYSHARE){
      hideProgressDialog();
      ThirdShare thirdShare = (ThirdShare)param.result.data;
      if ((thirdShare.bstatus != null) && (thirdShare.bstatus.code == 0))
      {
        // A success toast appears when any one of the four per-service results equals 0; no
        // message is shown otherwise.
        if ((thirdShare.doubanShareResult == 0) || (thirdShare.sinaWeiboShareResult == 0) || (thirdShare.qzoneShareResult == 0) || (thirdShare.tencentWeiboShareResult == 0))
        {
          showToast(getString(R.string.share_message_suc));
        }

      }

    }
    else if (param.result.type == ServiceMap.THIRDPARTYBIND){
      hideProgressDialog();
      // Opens the bind page returned by the server with type 130 and Suite.Company.SINA; this is
      // the second step after sendThirdPartyPost found no token.
      openThirdPartyShare(((ThirdPartyBind)param.result.data).bindUrl, getString(R.string.login_msg_third_party_title), 130, Suite.Company.SINA);
    }
  }

  @Override
  protected final void showLocalLoginDialog(Class cls)
  {
    // As in showLoginDialog, the cancel action fills the positive slot and local login fills the
    // negative slot.
    showConfirmDialog(getString(R.string.local_login_content), getString(R.string.cancleBtn), getString(R.string.local_login), new LocalLoginCancelClickListener(this), new LocalLoginClickListener(this, cls));
  }

  @Override
  public final void openActivity(Class activityClass, Bundle extras)
  {
    // Cancels through RequestCenter for every screen, not only this activity's queue.
    if (this.cancelOnNavigate) {
      RequestCenter.getInstance().cancelAll();
    }

    ActivityLauncher.start(this, activityClass, extras);
  }

  @Override
  public final void openActivityForResult(Class activityClass, Bundle extras, int requestCode)
  {
    // Unlike openActivity, this never cancels pending requests.
    ActivityLauncher.startForResult(this, activityClass, extras, requestCode);
  }

  @Override
  public final void setTitleBarText(String title)
  {
    // titleBar is never assigned in this class, so a subclass must set it before calling this or
    // setTitleBarWithAction.
    this.titleBar.setTitleBar(title);
    this.titleBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void setTitleBarWithAction(String title, int resid, TitleRightListener listener)
  {
    this.titleBar.setTitleBar(title, resid, listener);
    this.titleBar.setVisibility(View.VISIBLE);
  }

  public final void sendThirdPartyPost(String coin, int thirdType, String message)
  {
    // With no token yet, the message and coin are not sent at all; only the bind request goes out,
    // and its reply opens the bind page.
    if (!"".equals(this.thirdPartyToken)) {
      // The formatted share_def text built from coin is appended to the caller's message
      // before sending.
      message = message + String.format(getString(R.string.share_def), new Object[] { coin });
      NetworkTask task = ShareRequests.thirdPartyShare(UserSession.getInstance().getWoid(), thirdType, message, this.thirdPartyToken, "", "", "");
      // The empty boolean array fills the varargs of setProgress, and with progress set, the
      // reply's hideProgressDialog balances the dialog count.
      task.setProgress(getString(R.string.loading), new boolean[0]);
      task.send(this.requestQueue);
    } else {
      NetworkTask task = ShareRequests.thirdPartyBind(0, UserSession.getInstance().getWoid());
      task.setProgress(getString(R.string.loading), new boolean[0]);
      task.send(this.requestQueue);
    }
  }

  protected final void shareWeixinWebpage(String shareId, Bitmap thumb, String url, String description) {
    // A shareId already in sharedToSession only shows share_pinfan_notice and sends nothing.
    if ((UserSession.getInstance().sharedToSession.contains(shareId))) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      // shareId is stored before wxApi.a() is checked, so it is recorded even when share_no_weixin
      // is shown instead.
      UserSession.getInstance().shareId=shareId;
      if ((this.wxApi.a())) {
        // Type 4 marks the session variants; the timeline variants store 6 and check
        // sharedToTimeline instead.
        UserSession.getInstance().shareType=4;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = getString(R.string.app_name);
        message.description = description;
        // A null or recycled thumb falls back to icon_small from BitmapCache; a usable one is
        // scaled to 70 by 70 first.
        message.thumbData = ImageUtils.toByteArray((thumb != null) && (!thumb.isRecycled())
            ? ImageUtils.scale(thumb, 70, 70, false)
            : BitmapCache.getInstance().getBitmap(R.drawable.icon_small, this), false);

        com.tencent.mm.sdk.modelmsg.i req = new com.tencent.mm.sdk.modelmsg.i();
        // Each request gets a time-based id from buildUniqueId; the session variants set d to 0
        // and the timeline variants set it to 1.
        req.a_3 = buildUniqueId("webpage");
        req.c = message;
        req.d = 0;
        this.wxApi.a(req);
      }
      else
      {
        showToast(getString(R.string.share_no_weixin));
      }
    }
  }

  @Override
  public final void openThirdPartyShare(String url, String title, int type, Suite.Company company)
  {
    // Every bind or share page opens through ActivityLauncher with the caller's url, title, type
    // and company unchanged.
    ActivityLauncher.startThirdPartyBind(this, url, title, type, company);
  }

  @Override
  public final void showAlertDialog(String content, String buttonText, DialogInterface.OnClickListener listener)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(content);
    builder.setPositiveButton(buttonText, listener);
    builder.create().show();
  }

  @Override
  public final void showConfirmDialog(String content, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener)
  {
    // The negative button is added before the positive one; AlertDialog places buttons by role, so
    // the order of these calls does not move them.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(content);
    builder.setNegativeButton(negativeText, negativeListener);
    builder.setPositiveButton(positiveText, positiveListener);
    builder.create().show();
  }

  public final void shareWeixinWebpageWithImage(String shareId, String imageUrl, String url, String description)
  {
    if (UserSession.getInstance().sharedToSession.contains(shareId)) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      UserSession.getInstance().shareId=shareId;
      if ((this.wxApi.a())) {
        UserSession.getInstance().shareType=4;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = getString(R.string.app_name);
        message.description = description;
        // The thumbnail is looked up by the imageUrl key instead of being passed in, and is
        // converted with true as the second argument.
        Bitmap thumb = ImageLoader.getInstance().loadImageSync(imageUrl);
        message.thumbData = ImageUtils.toByteArray(ImageUtils.scale(thumb, 70, 70, false), true);
        com.tencent.mm.sdk.modelmsg.i req = new com.tencent.mm.sdk.modelmsg.i();
        req.a_3 = buildUniqueId("webpage");
        req.c = message;
        req.d = 0;
        this.wxApi.a(req);
      }
      else
      {
        showToast(getString(R.string.share_no_weixin));
      }
    }
  }

  @Override
  public final void lockTitle() {
    this.titleLocked = true;
  }

  @Override
  public final void showCoinRewardPage(int coin, int grow)
  {
    // Starts CoinShowActivity directly with type 3, so unlike openActivity it never cancels
    // pending requests.
    Intent intent = new Intent(this, CoinShowActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("type", 3);
    bundle.putInt("coin", coin);
    bundle.putInt("grow", grow);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public final void showProgressDialog(NetworkParam param)
  {
    // A finishing activity gets no dialog and no count increment, so its matching
    // hideProgressDialog only clamps the count at 0.
    if (isFinishing());
    else
    {
      // Only the first caller creates the dialog; later callers only raise the count, so their
      // message, cancelable flag and cancel listener are not applied.
      if (this.progressDialog == null) {
        // The window of the parent activity, or of this one when there is no parent, is made
        // active before the dialog is shown.
        Activity activity = getParent() != null ? getParent() : this;
        if (activity == null) {
          activity = this;
        }
        Window window = activity.getWindow();
        if (window != null) {
          window.makeActive();
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.show();
        if ((param.mProgressMessage != null) && (param.mProgressMessage.length() > 0)) {
          this.progressDialog.setMessageText(param.mProgressMessage);
        }
        this.progressDialog.setCancelable(param.mCancelable);
        // Cancelling the dialog reports the request that created it through RequestCancelListener.
        this.progressDialog.setOnCancelListener(new RequestCancelListener(this, param));
      }
      // For example two overlapping requests raise the count to 2, and the dialog stays up until
      // both call hideProgressDialog.
      this.progressCount = (1 + this.progressCount);
    }
  }

  @Override
  public final void openActivityReplace(Class activityClass, Bundle extras)
  {
    ActivityLauncher.startClearTop(this, activityClass, extras);
  }

  @Override
  protected final void openWebPage(String url)
  {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    // Goes through openActivity, so the cancelOnNavigate rule applies here too.
    openActivity(WebActivity.class, bundle);
  }

  protected final void shareWeixinTimeline(String shareId, Bitmap thumb, String url, String title) {
    if ((UserSession.getInstance().sharedToTimeline.contains(shareId))) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      UserSession.getInstance().shareId=shareId;
      if (this.wxApi.a()) {
        UserSession.getInstance().shareType=6;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = "";
        message.thumbData = ImageUtils.toByteArray((thumb != null) && (!thumb.isRecycled())
            ? ImageUtils.scale(thumb, 70, 70, false)
            : BitmapCache.getInstance().getBitmap(R.drawable.icon_small, this), false);
        com.tencent.mm.sdk.modelmsg.i req = new com.tencent.mm.sdk.modelmsg.i();
        req.a_3 = buildUniqueId("webpage");
        req.c = message;
        req.d = 1;
        this.wxApi.a(req);
      }
      else
      {
        showToast(getString(R.string.share_no_weixin));
      }
    }
  }

  @Override
  public final void showMessageDialog(String title, String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setMessage(message);
    // A single button in the negative slot with a null listener only closes the dialog.
    builder.setNegativeButton(getString(R.string.sureBtn), null);
    builder.create().show();
  }

  public final void shareWeixinTimelineWithImage(String shareId, String imageUrl, String url, String title)
  {
    if (UserSession.getInstance().sharedToTimeline.contains(shareId)) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      UserSession.getInstance().shareId=shareId;
      if ((this.wxApi.a())) {
        UserSession.getInstance().shareType=6;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = "";
        // Blocks like shareWeixinWebpageWithImage and uses the same 70 by 70 thumbnail conversion,
        // with title set and description left empty.
        Bitmap thumb = ImageLoader.getInstance().loadImageSync(imageUrl);
        message.thumbData = ImageUtils.toByteArray(ImageUtils.scale(thumb, 70, 70, false), true);
        com.tencent.mm.sdk.modelmsg.i req = new com.tencent.mm.sdk.modelmsg.i();
        req.a_3 = buildUniqueId("webpage");
        req.c = message;
        req.d = 1;
        this.wxApi.a(req);
      }
      else
      {
        showToast(getString(R.string.share_no_weixin));
      }
    }
  }

  @Override
  public final ViewGroup createLayout() {
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    return layout;
  }

  @Override
  public void onCoinsUpdated(int coins)
  {
    // The return value is discarded, so this override leaves coins and UserSession unchanged.
    getApplicationContext();
  }

  @Override
  protected final void dialPhone(String phone)
  {
    try
    {
      // The number goes through CallUtils.buildTelUri into an ACTION_CALL intent; any exception,
      // including a missing call permission, is swallowed without feedback.
      startActivity(new Intent("android.intent.action.CALL", Uri.parse(CallUtils.buildTelUri(phone))));
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public final void rewardCoinsStep()
  {
    // With addFriendCoin 5 and addFriendCoinAll 20, calls at current 0, 5 and 10 each show a
    // 5-coin toast; at current 15 the full-reward page opens and current reaches 20; after that
    // neither branch matches and nothing happens.
    if (UserSession.getInstance().addFriendCoinCurrent < UserSession.getInstance().addFriendCoinAll - UserSession.getInstance().addFriendCoin) {
      showCoinToast(UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().addFriendCoinCurrent = (UserSession.getInstance().addFriendCoinCurrent + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().addFriendCoin);
    } else if (UserSession.getInstance().addFriendCoinCurrent == UserSession.getInstance().addFriendCoinAll - UserSession.getInstance().addFriendCoin) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 4);
      bundle.putInt("coin", UserSession.getInstance().addFriendCoinAll);
      bundle.putString("title", getResources().getString(R.string.coin_addfri_get_all_title));
      bundle.putString("content", getResources().getString(R.string.coin_addfri_get_all));
      // Both branches add the same step to the daily and total coin counts; only the feedback
      // differs, a toast in one and the full-reward page in the other.
      openActivity(CoinShowActivity.class, bundle);
      UserSession.getInstance().addFriendCoinCurrent = (UserSession.getInstance().addFriendCoinCurrent + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().addFriendCoin);
    }
  }

  @Override
  public final void openUserHistory(int woid)
  {
    // The user's own woid opens MyTimeListActivity with clear-top and no extras; any other woid is
    // passed as itWoid to PetHisListActivity.
    if (UserSession.getInstance().getWoid() == woid) {
      ActivityLauncher.startClearTop(this, MyTimeListActivity.class, null);
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt("itWoid", woid);
      openActivity(PetHisListActivity.class, bundle);
    }
  }

  @Override
  public final void showToast(String message)
  {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    if (this.touchDisabled) {
      // Returning false without calling super means no view in the activity receives the event.
      return false;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected final void openShareMain() {
    Bundle bundle = new Bundle();
    // intent_to 1001 is the value onNewIntent checks before finishing, and exitFlag 1 makes later
    // onCreate calls skip the mobile login request.
    bundle.putInt("intent_to", 1001);
    bundle.putBoolean("exit", true);
    JalnoTiaApp.exitFlag = 1;
    ActivityLauncher.startClearTop(this, ShareMainActivity.class, bundle);
  }

  public final void showCoinTitleToast(String title) {
    View view = LayoutInflater.from(this).inflate(R.layout.coin_get_title_toast, null);
    TextView titleText = (TextView)view.findViewById(R.id.tv_title1);
    TextView coinAddedText = (TextView)view.findViewById(R.id.tv_coin_added);
    View text1View = view.findViewById(R.id.tv_text1);
    titleText.setText(title);
    // Only the title stays visible; the coin amount and secondary text views are hidden.
    coinAddedText.setVisibility(View.GONE);
    text1View.setVisibility(View.GONE);
    Toast toast = new Toast(this);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  @Override
  public final void hideProgressDialog()
  {
    // With no dialog the count is just reset, so extra calls never make it negative.
    if (this.progressDialog == null) {
      this.progressCount = 0;
    } else {
      this.progressCount = (this.progressCount - 1);
      // For example, from a count of 2 the first call leaves 1 and keeps the dialog, and the
      // second reaches 0 and dismisses it.
      if (this.progressCount <= 0) {
        this.progressCount = 0;
        if (this.progressDialog != null) {
          this.progressDialog.dismiss();
        }
        this.progressDialog = null;
      }
    }
  }

  @Override
  protected final void rewardTopicRelease()
  {
    // Follows the pattern of rewardCoinsStep, but each step also adds topicReleaseGrowth to the
    // growth counters and then calls checkGrowthLevel.
    if (UserSession.getInstance().topicReleaseCoinCurrent < UserSession.getInstance().topicReleaseCoinAll - UserSession.getInstance().topicReleaseCoin) {
      showCoinGrowToast(UserSession.getInstance().topicReleaseCoin, UserSession.getInstance().topicReleaseGrowth);
      UserSession.getInstance().topicReleaseCoinCurrent = (UserSession.getInstance().topicReleaseCoinCurrent + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().topicReleaseGrowthGot = (UserSession.getInstance().topicReleaseGrowthGot + UserSession.getInstance().topicReleaseGrowth);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().growthTotal = (UserSession.getInstance().growthTotal + UserSession.getInstance().topicReleaseGrowth);
      checkGrowthLevel();
    } else if (UserSession.getInstance().topicReleaseCoinCurrent == UserSession.getInstance().topicReleaseCoinAll - UserSession.getInstance().topicReleaseCoin) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 4);
      bundle.putInt("coin", UserSession.getInstance().topicReleaseCoinAll);
      // The full-reward page also receives the growth maximum and a paramCount of 2.
      bundle.putInt("grow", UserSession.getInstance().topicReleaseGrowthMax);
      bundle.putString("title", getResources().getString(R.string.coin_topicrelease_get_all_title));
      bundle.putString("content", getResources().getString(R.string.coin_topicrelease_get_all));
      bundle.putInt("paramCount", 2);
      openActivity(CoinShowActivity.class, bundle);
      UserSession.getInstance().topicReleaseCoinCurrent = (UserSession.getInstance().topicReleaseCoinCurrent + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().topicReleaseGrowthGot = (UserSession.getInstance().topicReleaseGrowthGot + UserSession.getInstance().topicReleaseGrowth);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().growthTotal = (UserSession.getInstance().growthTotal + UserSession.getInstance().topicReleaseGrowth);
      checkGrowthLevel();
    }
  }

  @Override
  public boolean handleMessage(Message msg)
  {
    // Returning false leaves callbackHandler's messages to Handler's own handleMessage.
    return false;
  }

  @Override
  public final void rewardPublish()
  {
    // Same step-then-final-page scheme as rewardTopicRelease, using the publish counters and
    // growth values.
    if (UserSession.getInstance().publishCoinCurrent < UserSession.getInstance().publishCoinAll - UserSession.getInstance().publishCoin) {
      showCoinGrowToast(UserSession.getInstance().publishCoin, UserSession.getInstance().publishGrowth);
      UserSession.getInstance().publishCoinCurrent = (UserSession.getInstance().publishCoinCurrent + UserSession.getInstance().publishCoin);
      UserSession.getInstance().publishGrowthGot = (UserSession.getInstance().publishGrowthGot + UserSession.getInstance().publishGrowth);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().publishCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().publishCoin);
      UserSession.getInstance().growthTotal = (UserSession.getInstance().growthTotal + UserSession.getInstance().publishGrowth);
      checkGrowthLevel();
    } else if (UserSession.getInstance().publishCoinCurrent == UserSession.getInstance().publishCoinAll - UserSession.getInstance().publishCoin) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 4);
      bundle.putInt("coin", UserSession.getInstance().publishCoinAll);
      bundle.putInt("grow", UserSession.getInstance().publishGrowthMax);
      bundle.putString("title", getResources().getString(R.string.coin_publish_get_all_title));
      bundle.putString("content", getResources().getString(R.string.coin_publish_get_all));
      bundle.putInt("paramCount", 2);
      openActivity(CoinShowActivity.class, bundle);
      UserSession.getInstance().publishCoinCurrent = (UserSession.getInstance().publishCoinCurrent + UserSession.getInstance().publishCoin);
      UserSession.getInstance().publishGrowthGot = (UserSession.getInstance().publishGrowthGot + UserSession.getInstance().publishGrowth);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().publishCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().publishCoin);
      UserSession.getInstance().growthTotal = (UserSession.getInstance().growthTotal + UserSession.getInstance().publishGrowth);
      checkGrowthLevel();
    }
  }

  @Override
  protected final void showProgressWithCancel() {
    // Replaces any current dialog without touching progressCount, so from a count of 0 a single
    // hideProgressDialog takes it to -1, clamps it to 0 and dismisses.
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.show();
    // On cancel, ProgressCancelListener is given this activity rather than a request.
    this.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
  }

  @Override
  public void onProgressCancelled() {
    // Releases one progress reference, the same as a finished request.
    hideProgressDialog();
  }

  @Override
  protected final void rewardComment() {
  // Same counting as rewardCoinsStep, except that once the cap is passed each call still shows the
  // share_comment_suc title toast instead of doing nothing.
  if (UserSession.getInstance().topicCommentCoinCurrent < UserSession.getInstance().topicCommentCoinAll - UserSession.getInstance().topicCommentCoin){
    showCoinToast(UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().topicCommentCoinCurrent = (UserSession.getInstance().topicCommentCoinCurrent + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicCommentCoin);
  }else if (UserSession.getInstance().topicCommentCoinCurrent == UserSession.getInstance().topicCommentCoinAll - UserSession.getInstance().topicCommentCoin ){
    Bundle bundle = new Bundle();
    bundle.putInt("type", 4);
    bundle.putInt("coin", UserSession.getInstance().topicCommentCoinAll);
    bundle.putString("title", getResources().getString(R.string.coin_topiccomment_get_all_title));
    bundle.putString("content", getResources().getString(R.string.coin_topiccomment_get_all));
    openActivity(CoinShowActivity.class, bundle);
    UserSession.getInstance().topicCommentCoinCurrent = (UserSession.getInstance().topicCommentCoinCurrent + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicCommentCoin);
  }else {
	  showCoinTitleToast(getString(R.string.share_comment_suc));
    }
  }

  @Override
  public abstract void onClick(View v);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A fresh start reads the intent extras; a recreation reuses the saved bundle, which
    // onSaveInstanceState filled with the previous arguments.
    if (savedInstanceState == null) {
      this.arguments = getIntent().getExtras();
    } else {
      this.arguments = savedInstanceState;
      this.restored = true;
    }

    getWindow().setFormat(PixelFormat.RGBA_8888);
    String className = getClass().getName();
    this.requestQueue = new NetworkQueue(className + "_"+UUID.randomUUID().toString());
    // The casts choose the register overload for each listener interface, so the queue reports
    // errors, progress, cancels and results to this activity.
    this.requestQueue.register((NetworkErrorListener)this);
    this.requestQueue.register((NetworkProgressListener)this);
    this.requestQueue.register((NetworkCancelListener)this);
    this.requestQueue.register((NetworkListener)this);
    QueueManager.add(this.requestQueue);

    // Skipped while exitFlag is 1, which openShareMain sets; a logged-out user logs in with woid
    // 0.
    if (JalnoTiaApp.exitFlag != 1){
      NetworkTask loginTask = UserSession.getInstance().isLoggedIn() ? UserRequests.mobileLogin(UserSession.getInstance().getWoid()) : UserRequests.mobileLogin(0);
      loginTask.send(this.requestQueue);
    }

    if (UserSession.getInstance().isLoggedIn()) {
      ShareRequests.thirdAccountList(UserSession.getInstance().getWoid()).send(this.requestQueue);
    }

    
    // The instance is stored statically on ShareMainActivity, so it is created once and reused by
    // later screens.
    if (ShareMainActivity.tencentInstance == null) {
      ShareMainActivity.tencentInstance = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", JalnoTiaApp.getContext());
    }
    if (ShareMainActivity.tencentInstance != null) {
      this.qqShare = new com.tencent.connect.c.a(ShareMainActivity.tencentInstance.f());
    }

    // The client is created and then registered with the same app id; both calls must come before
    // any share method uses wxApi.
    this.wxApi = com.tencent.mm.sdk.f.c.a(this, "YOUR_WEIXIN_APP_ID");
    this.wxApi.a("YOUR_WEIXIN_APP_ID");
  }

  @Override
  protected void onDestroy()
  {
	  // Clearing wxApi first means any share call made after destruction fails on the null client.
	  this.wxApi = null;

    if (this.qqShare != null) {
      this.qqShare.releaseResource();
      this.qqShare = null;
    }

    // Dismissing here stops the dialog from outliving its window when the activity goes away.
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    this.progressDialog = null;

    if (this.timerHandler != null) {
      this.timerHandler.removeMessages(902);
      this.timerHandler.removeMessages(903);
    }

    // The queue leaves QueueManager and is dropped, so replies that arrive later have no queue on
    // this activity.
    QueueManager.remove(this.requestQueue);
    this.requestQueue = null;
    // When the activity is destroyed without finishing, RequestCenter is released and CacheManager
    // is cleared; the getInstance result is unused.
    if (!isFinishing())
    {
      RequestCenter.getInstance();
      RequestCenter.release();
      CacheManager.clear();
    }
    // The shared BitmapCache is cleared on every destroy, so later fallback thumbnails are fetched
    // from it again.
    BitmapCache.getInstance().clear();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    Bundle extras = intent.getExtras();
    // An intent carrying intent_to 1001, as built by openShareMain, finishes this activity; super
    // still runs either way.
    if ((extras != null) && (1001 == extras.getInt("intent_to")))
    {
      finish();
    }

    super.onNewIntent(intent);
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    // Pausing is guarded by isInited; onResume resumes the loader under the same check.
    if (ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().pause();
    }
    // Paired with the MobclickAgent.onResume call in onResume.
    com.umeng.analytics.MobclickAgent.onPause(this);
  }

  @Override
  protected final void onPostLaunch()
  {
  }
  
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    // Reloads the coin state that onSaveInstanceState stored through saveCoinState.
    UserSession.getInstance().updateCoinState();
  }

  @Override
  protected void onResume()
  {
	  com.umeng.analytics.MobclickAgent.onResume(this);
    if (ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().resume();
    }

    // Cleared on the first resume and never set again in this class.
    if (this.firstResume) {
      this.firstResume = false;
    }
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState)
  {
    if (this.arguments != null) {
      // The arguments are merged in before super saves its own state, so onCreate can restore them
      // as arguments.
      savedInstanceState.putAll(this.arguments);
    }
    UserSession.getInstance().saveCoinState();
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public final int getScreenWidth()
  {
    // Reads the display metrics again on each call, so the width follows the current orientation
    // in pixels.
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  @Override
  public void setTitle(int titleId)
  {
    // A title set after lockTitle is dropped silently.
    if (!this.titleLocked)
      super.setTitle(titleId);
  }

  @Override
  public void setTitle(CharSequence title)
  {
    if (!this.titleLocked)
      super.setTitle(title);
  }

  @Override
  public final int getScreenHeight()
  {
    // Like getScreenWidth, this is measured on each call and reflects the current orientation.
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }
}
