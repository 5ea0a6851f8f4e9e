package com.jalnotia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.jalnotia.net.response.ThirdAccount;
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
 * Base screen that owns one request queue, a reference-counted progress dialog, third-party share
 * entry points and the coin reward bookkeeping used by its subclasses.
 */
public abstract class BaseShareThirdActivity2 extends BaseActivity
  implements Handler.Callback, View.OnClickListener, NetworkListener, NetworkErrorListener, NetworkProgressListener, NetworkCancelListener, VoipListener
{
  private com.tencent.mm.sdk.f.a wxApi;
  protected Bundle arguments;
  protected Handler callbackHandler;
  protected ProgressDialog progressDialog = null;
  protected int progressCount = 0;
  public NetworkQueue requestQueue;
  protected boolean firstResume;
  protected boolean restored;
  protected TitleBar titleBar;
  public boolean cancelOnNavigate;
  protected boolean touchDisabled;
  protected boolean stateFlag;
  private Handler timerHandler;
  com.tencent.connect.c.a qqShare;
  private String thirdPartyToken;
  private boolean titleLocked;

  public BaseShareThirdActivity2()
  {
    this.callbackHandler = new Handler(this);

    this.firstResume = true;

    this.restored = false;

    this.cancelOnNavigate = true;

    this.stateFlag = false;

    this.qqShare = null;

    this.thirdPartyToken = "";
  }

  // Appends the current time to the prefix to make a unique transaction id
  private static String buildUniqueId(String paramString)
  {
    if (paramString == null) {
      return String.valueOf(System.currentTimeMillis());
    }
    return paramString + System.currentTimeMillis();
  }

  @Override
  public final void showCoinToast(int paramInt)
  {
    View localView = LayoutInflater.from(this).inflate(R.layout.coin_get_toast, null);
    ((TextView)localView.findViewById(R.id.tv_coin_get)).setText(String.format(getResources().getString(R.string.coin_add_notice), new Object[] { Integer.valueOf(paramInt) }));
    Toast localToast = new Toast(this);
    // Duration 0 is Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER, the same as in the other
    // custom toasts.
    localToast.setDuration(0);
    localToast.setView(localView);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }

  @Override
  public final void showCoinGrowToast(int paramInt1, int paramInt2)
  {
    View localView = LayoutInflater.from(this).inflate(R.layout.coin_grow_get_toast, null);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.tv_coin_get);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.tv_grow_get);
    localTextView1.setText(String.format(getResources().getString(R.string.coin_add_notice), new Object[] { Integer.valueOf(paramInt1) }));
    localTextView2.setText(String.format(getResources().getString(R.string.coin_add_notice), new Object[] { Integer.valueOf(paramInt2) }));
    Toast localToast = new Toast(this);
    localToast.setDuration(0);
    localToast.setView(localView);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }

  @Override
  public final void openPage(int paramInt, Bundle paramBundle)
  {
    ActivityLauncher.startByType(this, paramInt, paramBundle);
  }

  /**
   * The share runs on a new background thread; with no qqShare the call is silently ignored.
   */
  public final void shareToQq(Bundle paramBundle) {
    if (this.qqShare != null) {
      new Thread(new QqShareRunnable(this, this, paramBundle)).start();
    }
  }

  @Override
  protected final void showLoginDialog(Bundle paramBundle, Class paramClass, boolean paramBoolean)
  {
    // Following showConfirmDialog's order, the cancel label sits on the positive button and quick
    // login on the negative.
    showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn), getString(R.string.login_quick), new LoginCancelClickListener(this), new QuickLoginClickListener(this, paramBoolean, paramClass, paramBundle));
  }

  @Override
  public void onNetworkResult(NetworkParam paramNetworkParam) {
    if (paramNetworkParam.result.type == ServiceMap.MOBILELOGIN) {
      MobileLogin localMobileLogin = ((MobileLoginData)paramNetworkParam.result.data).data;
      if ((localMobileLogin.bstatus != null) && (localMobileLogin.bstatus.code == 0)) {
        // Opening the upgrade page does not stop processing; the credentials and session below are
        // still applied.
        if (localMobileLogin.upgProduct)
        {
          Bundle localBundle = new Bundle();
          localBundle.putBoolean("forceUpg", localMobileLogin.forceUpg);
          localBundle.putString("upgNote", localMobileLogin.upgNote);
          localBundle.putString("upgAddress", localMobileLogin.upgAddress);
          localBundle.putString("title", localMobileLogin.title);
          openActivity(UpdateActivity.class, localBundle);
        }
        AppConfig.chatKey = localMobileLogin.chataccount.chatkey;
        AppConfig.chatToken = localMobileLogin.chataccount.chattoken;
        AppConfig.voipAccount = localMobileLogin.chataccount.voipaccount;
        AppConfig.voipPassword = localMobileLogin.chataccount.voipwd;

        UserSession.getInstance().setWtype(localMobileLogin.user.wtype);
        UserSession.getInstance().setInviteCode(localMobileLogin.user.invicode);
        UserSession.getInstance().setBindDogTag(localMobileLogin.user.binddogtag);

        // The chat key must be stored on AppConfig before this check, and the existing voice
        // session is shut down before the new VoIP login starts.
        if ((AppConfig.chatKey != null) && (!"".equals(AppConfig.chatKey)))
        {
          CCPCall.shutdown();
          VoipClient.getInstance().login(this);
        }

        // Level and growth are written before updateUserState so the refreshed state already
        // includes them.
        if (UserSession.getInstance().isLoggedIn()) {
          UserSession.getInstance().setLevel(localMobileLogin.user.level);
          UserSession.getInstance().setGrowthValue(localMobileLogin.user.growthvalue);
          if (localMobileLogin.growthLevel != null) {
            UserSession.getInstance().setGrowthLevel(localMobileLogin.growthLevel);
          }

          if (localMobileLogin.growth != null) {
            UserSession.getInstance().setGrowth(localMobileLogin.growth);
          }
        }

        UserSession.getInstance().updateUserState();

        if ((UserSession.getInstance().isLoggedIn()) && (localMobileLogin.current != null)) {
          UserSession.getInstance().setCurrentCoin(localMobileLogin.current);
          UserSession.getInstance().setTotalCoin(localMobileLogin.total);

          UserSession.getInstance().updateCoinState();

          // A zero score here schedules message 902 on the application handler after 300000 ms,
          // which is five minutes. coinQueue is set first so the later handling has this screen's
          // queue to send on.
          if (localMobileLogin.current.duration.score == 0) {
            UserSession.getInstance().coinQueue = this.requestQueue;
            ((BaseApplication)JalnoTiaApp.getContext()).getHandler().sendEmptyMessageDelayed(902, 300000L);
          }

          // Message 904 is posted after 2000 ms and the login task is reported in the same step.
          if (localMobileLogin.current.login.score == 0) {
            new LoginCoinHandler(this, localMobileLogin).sendEmptyMessageDelayed(904, 2000L);
            ShareRequests.reportTask("login").send(this.requestQueue);
          }

          // duration is in seconds; for example 60 becomes a 60000 ms delay for message 903.
          if (localMobileLogin.duration > 0L) {
            UserSession.getInstance().coinQueue = this.requestQueue;
            ((BaseApplication)JalnoTiaApp.getContext()).getHandler().sendEmptyMessageDelayed(903, localMobileLogin.duration * 1000L);
          }
        }
      }
    } else if (paramNetworkParam.result.type == ServiceMap.THIRDPARTYSHARELIST) {
      hideProgressDialog();
      ThirdAccountList localThirdAccountList = (ThirdAccountList)paramNetworkParam.result.data;
      if ((localThirdAccountList.bstatus != null) && (localThirdAccountList.bstatus.code == 0))
      {
        // Every account is scanned with no break, so with several of thirdType 0 the last one's
        // token wins.
        for (int i = 0; i < localThirdAccountList.thirdAccounts.size(); i++) {
          if (((ThirdAccount)localThirdAccountList.thirdAccounts.get(i)).thirdType == 0)
            this.thirdPartyToken = ((ThirdAccount)localThirdAccountList.thirdAccounts.get(i)).token;
        }
      }
    }
    else if (paramNetworkParam.result.type == ServiceMap.THIRDPARTYSHARE){
      hideProgressDialog();
      ThirdShare localThirdShare = (ThirdShare)paramNetworkParam.result.data;
      if ((localThirdShare.bstatus != null) && (localThirdShare.bstatus.code == 0))
      {
        // The success toast appears if any one of the four platform results is 0; all others
        // failing is not reported.
        if ((localThirdShare.doubanShareResult == 0) || (localThirdShare.sinaWeiboShareResult == 0) || (localThirdShare.qzoneShareResult == 0) || (localThirdShare.tencentWeiboShareResult == 0))
        {
          showToast(getString(R.string.share_message_suc));
        }

      }

    }
    else if (paramNetworkParam.result.type == ServiceMap.THIRDPARTYBIND){
      hideProgressDialog();
      // A bind response always opens the bind page with the returned URL, using 130 and SINA as
      // fixed arguments.
      openThirdPartyShare(((ThirdPartyBind)paramNetworkParam.result.data).bindUrl, getString(R.string.login_msg_third_party_title), 130, Suite.Company.SINA);
    }
  }

  @Override
  protected final void showLocalLoginDialog(Class paramClass)
  {
    showConfirmDialog(getString(R.string.local_login_content), getString(R.string.cancleBtn), getString(R.string.local_login), new LocalLoginCancelClickListener(this), new LocalLoginClickListener(this, paramClass));
  }

  @Override
  public final void openActivity(Class paramClass, Bundle paramBundle)
  {
    // With cancelOnNavigate set, every pending request is cancelled before the new screen starts;
    // openActivityForResult and the clear-top launches skip this.
    if (this.cancelOnNavigate) {
      RequestCenter.getInstance().cancelAll();
    }

    ActivityLauncher.start(this, paramClass, paramBundle);
  }

  @Override
  public final void openActivityForResult(Class paramClass, Bundle paramBundle, int paramInt)
  {
    ActivityLauncher.startForResult(this, paramClass, paramBundle, paramInt);
  }

  @Override
  public final void setTitleBarText(String paramString)
  {
    this.titleBar.setTitleBar(paramString);
    this.titleBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void setTitleBarWithAction(String paramString, int paramInt, TitleRightListener paramTitleBarAction)
  {
    this.titleBar.setTitleBar(paramString, paramInt, paramTitleBarAction);
    this.titleBar.setVisibility(View.VISIBLE);
  }

  public final void sendThirdPartyPost(String paramString, int paramInt, String paramString2)
  {
    // With no stored token the text is not posted; a bind request is sent instead and its response
    // opens the bind page.
    if (!"".equals(this.thirdPartyToken)) {
      // The formatted share_def text built from paramString is appended to the caller's message
      // before sending.
      paramString2 = paramString2 + String.format(getString(R.string.share_def), new Object[] { paramString });
      NetworkTask localTask = ShareRequests.thirdPartyShare(UserSession.getInstance().getWoid(), paramInt, paramString2, this.thirdPartyToken, "", "", "");
      localTask.setProgress(getString(R.string.loading), new boolean[0]);
      localTask.send(this.requestQueue);
    } else {
      NetworkTask localTask = ShareRequests.thirdPartyBind(0, UserSession.getInstance().getWoid());
      localTask.setProgress(getString(R.string.loading), new boolean[0]);
      localTask.send(this.requestQueue);
    }
  }

  protected final void shareWeixinWebpage(String paramString1, Bitmap paramBitmap, String paramString2, String paramString3) {
    // An id already in sharedToSession gets only the notice toast and nothing is sent.
    if ((UserSession.getInstance().sharedToSession.contains(paramString1))) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      // shareId is recorded before the check below, so it is set even when the else branch only
      // shows a toast.
      UserSession.getInstance().shareId=paramString1;
      if ((this.wxApi.a())) {
        UserSession.getInstance().shareType=4;
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = paramString2;
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = getString(R.string.app_name);
        localWXMediaMessage.description = paramString3;
        // A null or recycled bitmap falls back to the small app icon; either one is scaled to 70
        // by 70 before conversion.
        localWXMediaMessage.thumbData = ImageUtils.toByteArray((paramBitmap != null) && (!paramBitmap.isRecycled())
            ? ImageUtils.scale(paramBitmap, 70, 70, false)
            : BitmapCache.getInstance().getBitmap(R.drawable.icon_small, this), false);

        com.tencent.mm.sdk.modelmsg.i localh = new com.tencent.mm.sdk.modelmsg.i();
        localh.a_3 = buildUniqueId("webpage");
        localh.c = localWXMediaMessage;
        // The two webpage methods differ from the two timeline methods in d (0 here, 1 there),
        // shareType (4 against 6) and the set checked for repeats.
        localh.d = 0;
        this.wxApi.a(localh);
      }
      else
      {
        showToast(getString(R.string.share_no_weixin));
      }
    }
  }

  @Override
  public final void openThirdPartyShare(String paramString1, String paramString2, int paramInt, Suite.Company paramCompany)
  {
    ActivityLauncher.startThirdPartyBind(this, paramString1, paramString2, paramInt, paramCompany);
  }

  @Override
  public final void showAlertDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setMessage(paramString1);
    localBuilder.setPositiveButton(paramString2, paramOnClickListener);
    localBuilder.create().show();
  }

  @Override
  public final void showConfirmDialog(String paramString1, String paramString2, String paramString3, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setMessage(paramString1);
    localBuilder.setNegativeButton(paramString3, paramOnClickListener2);
    localBuilder.setPositiveButton(paramString2, paramOnClickListener1);
    localBuilder.create().show();
  }

  public final void shareWeixinWebpageWithImage(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    if (UserSession.getInstance().sharedToSession.contains(paramString1)) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      UserSession.getInstance().shareId=paramString1;
      if ((this.wxApi.a())) {
        UserSession.getInstance().shareType=4;
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = paramString3;
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = getString(R.string.app_name);
        localWXMediaMessage.description = paramString4;
        // The thumbnail is looked up by the paramString2 key instead of being passed in, and is
        // converted with true as the second argument.
        Bitmap localBitmap = ImageLoader.getInstance().loadImageSync(paramString2);
        localWXMediaMessage.thumbData = ImageUtils.toByteArray(ImageUtils.scale(localBitmap, 70, 70, false), true);
        com.tencent.mm.sdk.modelmsg.i localh = new com.tencent.mm.sdk.modelmsg.i();
        localh.a_3 = buildUniqueId("webpage");
        localh.c = localWXMediaMessage;
        localh.d = 0;
        this.wxApi.a(localh);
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
  public final void showCoinRewardPage(int paramInt1, int paramInt2)
  {
    // Type 3 carries both the coin and the growth amount to the reward page.
    Intent localIntent = new Intent(this, CoinShowActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putInt("type", 3);
    localBundle.putInt("coin", paramInt1);
    localBundle.putInt("grow", paramInt2);
    localIntent.putExtras(localBundle);
    startActivity(localIntent);
  }

  @Override
  public final void showProgressDialog(NetworkParam paramNetworkParam)
  {
    // A finishing activity gets neither a dialog nor a count increment.
    if (isFinishing());
    else
    {
      if (this.progressDialog == null) {
        Activity localActivity = getParent() != null ? getParent() : this;
        if (localActivity == null) {
          localActivity = this;
        }
        Window localWindow = localActivity.getWindow();
        if (localWindow != null) {
          localWindow.makeActive();
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.show();
        if ((paramNetworkParam.mProgressMessage != null) && (paramNetworkParam.mProgressMessage.length() > 0)) {
          this.progressDialog.setMessageText(paramNetworkParam.mProgressMessage);
        }
        this.progressDialog.setCancelable(paramNetworkParam.mCancelable);
        this.progressDialog.setOnCancelListener(new RequestCancelListener(this, paramNetworkParam));
      }
      // The count rises on every call, even when an existing dialog is reused, so each request
      // must be matched by one hideProgressDialog.
      this.progressCount = (1 + this.progressCount);
    }
  }

  @Override
  public final void openActivityReplace(Class paramClass, Bundle paramBundle)
  {
    ActivityLauncher.startClearTop(this, paramClass, paramBundle);
  }

  @Override
  protected final void openWebPage(String paramString)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("url", paramString);
    openActivity(WebActivity.class, localBundle);
  }

  protected final void shareWeixinTimeline(String paramString1, Bitmap paramBitmap, String paramString2, String paramString3) {
    // Timeline shares keep their own repeat set, so one id can still go to both targets once.
    if ((UserSession.getInstance().sharedToTimeline.contains(paramString1))) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      UserSession.getInstance().shareId=paramString1;
      if (this.wxApi.a()) {
        UserSession.getInstance().shareType=6;
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = paramString2;
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = paramString3;
        // The timeline message carries its text in the title and leaves the description empty.
        localWXMediaMessage.description = "";
        localWXMediaMessage.thumbData = ImageUtils.toByteArray((paramBitmap != null) && (!paramBitmap.isRecycled())
            ? ImageUtils.scale(paramBitmap, 70, 70, false)
            : BitmapCache.getInstance().getBitmap(R.drawable.icon_small, this), false);
        com.tencent.mm.sdk.modelmsg.i localh = new com.tencent.mm.sdk.modelmsg.i();
        localh.a_3 = buildUniqueId("webpage");
        localh.c = localWXMediaMessage;
        localh.d = 1;
        this.wxApi.a(localh);
      }
      else
      {
        showToast(getString(R.string.share_no_weixin));
      }
    }
  }

  @Override
  public final void showMessageDialog(String paramString1, String paramString2) {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    localBuilder.setTitle(paramString1);
    localBuilder.setMessage(paramString2);
    // The only button is the negative one; its null listener just closes the dialog.
    localBuilder.setNegativeButton(getString(R.string.sureBtn), null);
    localBuilder.create().show();
  }

  public final void shareWeixinTimelineWithImage(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    if (UserSession.getInstance().sharedToTimeline.contains(paramString1)) {
      showToast(getString(R.string.share_pinfan_notice));
    }
    else {
      UserSession.getInstance().shareId=paramString1;
      if ((this.wxApi.a())) {
        UserSession.getInstance().shareType=6;
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = paramString3;
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = paramString4;
        localWXMediaMessage.description = "";
        Bitmap localBitmap = ImageLoader.getInstance().loadImageSync(paramString2);
        localWXMediaMessage.thumbData = ImageUtils.toByteArray(ImageUtils.scale(localBitmap, 70, 70, false), true);
        com.tencent.mm.sdk.modelmsg.i localh = new com.tencent.mm.sdk.modelmsg.i();
        localh.a_3 = buildUniqueId("webpage");
        localh.c = localWXMediaMessage;
        localh.d = 1;
        this.wxApi.a(localh);
      }
      else
      {
        showToast(getString(R.string.share_no_weixin));
      }
    }
  }

  @Override
  public final ViewGroup createLayout() {
    LinearLayout localLinearLayout = new LinearLayout(this);
    // Orientation 1 is LinearLayout.VERTICAL.
    localLinearLayout.setOrientation(1);
    return localLinearLayout;
  }

  @Override
  public void onCoinsUpdated(int paramInt)
  {
    getApplicationContext();
  }

  @Override
  protected final void dialPhone(String paramString)
  {
    // Any exception from building the URI or starting the call is dropped and the method returns
    // normally.
    try
    {
      Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse(CallUtils.buildTelUri(paramString)));
      startActivity(localIntent);
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  public final void rewardCoinsStep()
  {
    // Quota rule shared by every reward method: the normal award applies only while the amount
    // already got stays below max minus one step. Example with max 20 and step 5: got 0, 5 and 10
    // each show a toast; got 15 takes the next branch and reaches 20; after that no branch matches
    // and nothing is awarded.
    if (UserSession.getInstance().addFriendCoinCurrent < UserSession.getInstance().addFriendCoinAll - UserSession.getInstance().addFriendCoin) {
      showCoinToast(UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().addFriendCoinCurrent = (UserSession.getInstance().addFriendCoinCurrent + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().addFriendCoin);
    } else if (UserSession.getInstance().addFriendCoinCurrent == UserSession.getInstance().addFriendCoinAll - UserSession.getInstance().addFriendCoin) {
      Bundle localBundle = new Bundle();
      localBundle.putInt("type", 4);
      localBundle.putInt("coin", UserSession.getInstance().addFriendCoinAll);
      localBundle.putString("title", getResources().getString(R.string.coin_addfri_get_all_title));
      localBundle.putString("content", getResources().getString(R.string.coin_addfri_get_all));
      openActivity(CoinShowActivity.class, localBundle);
      UserSession.getInstance().addFriendCoinCurrent = (UserSession.getInstance().addFriendCoinCurrent + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().addFriendCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().addFriendCoin);
    }
  }

  @Override
  public final void openUserHistory(int paramInt)
  {
    // The user's own id goes to their own timeline with a clear-top launch; any other id opens the
    // pet history with itWoid.
    if (UserSession.getInstance().getWoid() == paramInt) {
      ActivityLauncher.startClearTop(this, MyTimeListActivity.class, null);
    } else {
      Bundle localBundle = new Bundle();
      localBundle.putInt("itWoid", paramInt);
      openActivity(PetHisListActivity.class, localBundle);
    }
  }

  @Override
  public final void showToast(String paramString)
  {
    Toast.makeText(this, paramString, 0).show();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    // While touchDisabled is set every touch is swallowed and never reaches any view.
    if (this.touchDisabled) {
      return false;
    }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  @Override
  protected final void openShareMain() {
    Bundle localBundle = new Bundle();
    localBundle.putInt("intent_to", 1001);
    localBundle.putBoolean("exit", true);
    // Setting exitFlag here suppresses the login request in onCreate of screens created
    // afterwards.
    JalnoTiaApp.exitFlag = 1;
    ActivityLauncher.startClearTop(this, ShareMainActivity.class, localBundle);
  }

  public final void showCoinTitleToast(String paramString) {
    View localView = LayoutInflater.from(this).inflate(R.layout.coin_get_title_toast, null);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.tv_title1);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.tv_coin_added);
    View localView1 = localView.findViewById(R.id.tv_text1);
    localTextView1.setText(paramString);
    localTextView2.setVisibility(View.GONE);
    localView1.setVisibility(View.GONE);
    Toast localToast = new Toast(this);
    localToast.setDuration(0);
    localToast.setView(localView);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }

  @Override
  public final void hideProgressDialog()
  {
    // The dialog is reference-counted. Example: two requests call showProgressDialog, so the count
    // is 2; the first hide leaves it at 1 and the dialog stays; the second reaches 0, dismisses it
    // and clears the field. With no dialog the count is just reset to 0.
    if (this.progressDialog == null) {
      this.progressCount = 0;
    } else {
      this.progressCount = (this.progressCount - 1);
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
    // Same quota rule as rewardCoinsStep, but growth is added alongside coins and checkGrowthLevel
    // runs after the totals change.
    if (UserSession.getInstance().topicReleaseCoinCurrent < UserSession.getInstance().topicReleaseCoinAll - UserSession.getInstance().topicReleaseCoin) {
      showCoinGrowToast(UserSession.getInstance().topicReleaseCoin, UserSession.getInstance().topicReleaseGrowth);
      UserSession.getInstance().topicReleaseCoinCurrent = (UserSession.getInstance().topicReleaseCoinCurrent + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().topicReleaseGrowthGot = (UserSession.getInstance().topicReleaseGrowthGot + UserSession.getInstance().topicReleaseGrowth);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().growthTotal = (UserSession.getInstance().growthTotal + UserSession.getInstance().topicReleaseGrowth);
      checkGrowthLevel();
    } else if (UserSession.getInstance().topicReleaseCoinCurrent == UserSession.getInstance().topicReleaseCoinAll - UserSession.getInstance().topicReleaseCoin) {
      Bundle localBundle = new Bundle();
      localBundle.putInt("type", 4);
      localBundle.putInt("coin", UserSession.getInstance().topicReleaseCoinAll);
      localBundle.putInt("grow", UserSession.getInstance().topicReleaseGrowthMax);
      localBundle.putString("title", getResources().getString(R.string.coin_topicrelease_get_all_title));
      localBundle.putString("content", getResources().getString(R.string.coin_topicrelease_get_all));
      localBundle.putInt("paramCount", 2);
      openActivity(CoinShowActivity.class, localBundle);
      UserSession.getInstance().topicReleaseCoinCurrent = (UserSession.getInstance().topicReleaseCoinCurrent + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().topicReleaseGrowthGot = (UserSession.getInstance().topicReleaseGrowthGot + UserSession.getInstance().topicReleaseGrowth);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicReleaseCoin);
      UserSession.getInstance().growthTotal = (UserSession.getInstance().growthTotal + UserSession.getInstance().topicReleaseGrowth);
      checkGrowthLevel();
    }
  }

  @Override
  public boolean handleMessage(Message paramMessage)
  {
    return false;
  }

  @Override
  public final void rewardPublish()
  {
    if (UserSession.getInstance().publishCoinCurrent < UserSession.getInstance().publishCoinAll - UserSession.getInstance().publishCoin) {
      showCoinGrowToast(UserSession.getInstance().publishCoin, UserSession.getInstance().publishGrowth);
      UserSession.getInstance().publishCoinCurrent = (UserSession.getInstance().publishCoinCurrent + UserSession.getInstance().publishCoin);
      UserSession.getInstance().publishGrowthGot = (UserSession.getInstance().publishGrowthGot + UserSession.getInstance().publishGrowth);
      UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().publishCoin);
      UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().publishCoin);
      UserSession.getInstance().growthTotal = (UserSession.getInstance().growthTotal + UserSession.getInstance().publishGrowth);
      checkGrowthLevel();
    } else if (UserSession.getInstance().publishCoinCurrent == UserSession.getInstance().publishCoinAll - UserSession.getInstance().publishCoin) {
      Bundle localBundle = new Bundle();
      localBundle.putInt("type", 4);
      localBundle.putInt("coin", UserSession.getInstance().publishCoinAll);
      localBundle.putInt("grow", UserSession.getInstance().publishGrowthMax);
      localBundle.putString("title", getResources().getString(R.string.coin_publish_get_all_title));
      localBundle.putString("content", getResources().getString(R.string.coin_publish_get_all));
      localBundle.putInt("paramCount", 2);
      openActivity(CoinShowActivity.class, localBundle);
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
    // This dialog is created without touching progressCount, replacing any dialog already held in
    // the field.
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.show();
    this.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
  }

  @Override
  public void onProgressCancelled() {
    hideProgressDialog();
  }

  @Override
  protected final void rewardComment() {
  // Unlike the other reward methods, once the quota is used up a comment still shows a plain
  // success toast instead of nothing.
  if (UserSession.getInstance().topicCommentCoinCurrent < UserSession.getInstance().topicCommentCoinAll - UserSession.getInstance().topicCommentCoin){
    showCoinToast(UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().topicCommentCoinCurrent = (UserSession.getInstance().topicCommentCoinCurrent + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicCommentCoin);
  }else if (UserSession.getInstance().topicCommentCoinCurrent == UserSession.getInstance().topicCommentCoinAll - UserSession.getInstance().topicCommentCoin ){
    Bundle localBundle = new Bundle();
    localBundle.putInt("type", 4);
    localBundle.putInt("coin", UserSession.getInstance().topicCommentCoinAll);
    localBundle.putString("title", getResources().getString(R.string.coin_topiccomment_get_all_title));
    localBundle.putString("content", getResources().getString(R.string.coin_topiccomment_get_all));
    openActivity(CoinShowActivity.class, localBundle);
    UserSession.getInstance().topicCommentCoinCurrent = (UserSession.getInstance().topicCommentCoinCurrent + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinToday = (UserSession.getInstance().coinToday + UserSession.getInstance().topicCommentCoin);
    UserSession.getInstance().coinTotal = (UserSession.getInstance().coinTotal + UserSession.getInstance().topicCommentCoin);
  }else {
	  showCoinTitleToast(getString(R.string.share_comment_suc));
    }
  }

  @Override
  public abstract void onClick(View paramView);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A restored instance takes its arguments from saved state, which onSaveInstanceState filled
    // with the original extras.
    if (savedInstanceState == null) {
      this.arguments = getIntent().getExtras();
    } else {
      this.arguments = savedInstanceState;
      this.restored = true;
    }

    // Format 1 is PixelFormat.RGBA_8888.
    getWindow().setFormat(1);
    String str = getClass().getName();
    // A random UUID keeps queue names distinct even when several instances of one class are alive.
    this.requestQueue = new NetworkQueue(str + "_"+UUID.randomUUID().toString());
    // This activity is registered for all four listener roles before the queue is added to the
    // manager and before any task is sent.
    this.requestQueue.register((NetworkErrorListener)this);
    this.requestQueue.register((NetworkProgressListener)this);
    this.requestQueue.register((NetworkCancelListener)this);
    this.requestQueue.register((NetworkListener)this);
    QueueManager.add(this.requestQueue);

    // openShareMain sets exitFlag to 1, and while it stays 1 newly created screens skip the mobile
    // login request.
    if (JalnoTiaApp.exitFlag != 1){
      // A logged-out user still triggers the login request, sent with woid 0.
      NetworkTask localObject = UserSession.getInstance().isLoggedIn() ? UserRequests.mobileLogin(UserSession.getInstance().getWoid()) : UserRequests.mobileLogin(0);
      localObject.send(this.requestQueue);
    }

    if (UserSession.getInstance().isLoggedIn()) {
      NetworkTask localObject = ShareRequests.thirdAccountList(UserSession.getInstance().getWoid());
      localObject.send(this.requestQueue);
    }

    
    // The client instance is a shared static on ShareMainActivity, created only when still null
    // and reused by every screen.
    if (ShareMainActivity.tencentInstance == null) {
      ShareMainActivity.tencentInstance = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", JalnoTiaApp.getContext());
    }
    // qqShare stays null when the instance could not be created, and shareToQq then does nothing.
    if (ShareMainActivity.tencentInstance != null) {
      this.qqShare = new com.tencent.connect.c.a(ShareMainActivity.tencentInstance.f());
    }

    this.wxApi = com.tencent.mm.sdk.f.c.a(this, "YOUR_WEIXIN_APP_ID");
    this.wxApi.a("YOUR_WEIXIN_APP_ID");
  }

  @Override
  protected void onDestroy()
  {
	  this.wxApi = null;

    if (this.qqShare != null) {
      this.qqShare.releaseResource();
      this.qqShare = null;
    }

    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    this.progressDialog = null;

    if (this.timerHandler != null) {
      this.timerHandler.removeMessages(902);
      this.timerHandler.removeMessages(903);
    }

    // The queue leaves the manager before the field is nulled, so no further results are routed to
    // this screen.
    QueueManager.remove(this.requestQueue);
    this.requestQueue = null;
    // The shared request center and the cache are released only when the activity is destroyed
    // without finishing; the bitmap cache is cleared on every destroy.
    if (!isFinishing())
    {
      RequestCenter.getInstance();
      RequestCenter.release();
      CacheManager.clear();
    }
    BitmapCache.getInstance().clear();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    // Pairs with openShareMain, which sends intent_to 1001 with a clear-top launch, so the reused
    // instance finishes instead of staying on screen.
    if ((localBundle != null) && (1001 == localBundle.getInt("intent_to")))
    {
      finish();
    }

    super.onNewIntent(paramIntent);
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    if (ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().pause();
    }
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
    UserSession.getInstance().updateCoinState();
  }

  @Override
  protected void onResume()
  {
	  com.umeng.analytics.MobclickAgent.onResume(this);
    if (ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().resume();
    }

    // The flag is cleared before super.onResume, so a subclass reading it after its own super call
    // always sees false.
    if (this.firstResume) {
      this.firstResume = false;
    }
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState)
  {
    // The original extras are copied into the saved state so the restore path in onCreate reads
    // them back as arguments.
    if (this.arguments != null) {
      savedInstanceState.putAll(this.arguments);
    }
    // Coin state is saved here and reloaded in onRestoreInstanceState.
    UserSession.getInstance().saveCoinState();
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public final int getScreenWidth()
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    return localDisplayMetrics.widthPixels;
  }

  @Override
  public void setTitle(int paramInt)
  {
    // Once lockTitle has run both setTitle overloads are ignored; nothing in this class sets the
    // flag back.
    if (!this.titleLocked)
      super.setTitle(paramInt);
  }

  @Override
  public void setTitle(CharSequence paramCharSequence)
  {
    if (!this.titleLocked)
      super.setTitle(paramCharSequence);
  }

  @Override
  public final int getScreenHeight()
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    return localDisplayMetrics.heightPixels;
  }
}
