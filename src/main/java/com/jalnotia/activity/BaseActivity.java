/*
 * Base for the app's screens: it wraps each layout under a hidden title bar, sends server requests
 * tagged with the screen's class name, counts the requests sharing one loading box, and routes
 * results through chains of hooks a screen can override. onCreate restores the parameter Bundle
 * and then sends the mobile-login request, unless a login has already succeeded or notMobileLogin
 * is set. onMsgResponseFirst turns the reply to that request into global chat, upgrade and reward
 * state. Navigation, dialogs and toasts are thin wrappers over ActivityLauncher and
 * NavigationHelper, many under several alias names. onDestroy cancels the tagged requests, drops
 * the loading box and clears the shared bitmap cache.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.toolbox.q;
import com.hisun.phone.core.voice.CCPCall;
import com.umeng.analytics.MobclickAgent;
import com.jalnotia.HandlerProvider;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.setting.UpdateActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.upload.FileUploadTask;
import com.jalnotia.params.AbsParam;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.Suite;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.NetworkManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.LoadingDialog;
import com.jalnotia.view.NoticeDialog;
import com.jalnotia.view.TitleBar;
import com.jalnotia.yuntongxun.ImManager;

import java.util.Map;

/**
 * 
 * 基础模型
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener, ImManager.RegistListener {
	/**
	 * Set in onCreate to the concrete class's simple name; every request sent from here is tagged
	 * with it and onDestroy cancels by it, so two live instances of one class share the same tag.
	 */
	public String tag;
	/**
	 * Holds the restored state or the launch extras, and is null when the page was opened without
	 * extras until getShareBundle creates one.
	 */
	protected Bundle myBundle;
	/**
	 * Counts the showProgressBar calls not yet matched by closeProgress; the loading box stays up
	 * until this count is back at 0.
	 */
	protected int progressClient = 0; // 显示Client数量
	public LoadingDialog progressDialog;

	protected ViewGroup mRoot;
	protected TitleBar mTitleBar;

	/**
	 * When true, mobileRequest sends nothing; a subclass has to set it before onCreate runs, for
	 * example in a field initializer.
	 */
	protected boolean notMobileLogin;

	/** NetworkRequest 的结果经它回到 onNetworkResult / onNetworkError */
	public final Handler networkHandler = new NetworkResultHandler(this);
	/* 其他页面给同一个 Handler 用的名字 */
	public final Handler requestHandler = networkHandler;
	/**
	 * Like requestHandler, each of these names refers to the one NetworkResultHandler object,
	 * created with the page before onCreate, so handing any of them to a request has the same
	 * effect.
	 */
	public final Handler netListener = networkHandler;
	public final Handler networkCallback = networkHandler;
	public final Handler netCallback = networkHandler;
	public final Handler netRequest = networkHandler;
	public final Handler netClient = networkHandler;
	public final Handler responseListener = networkHandler;
	public final Handler listener = networkHandler;
	/** 打开本页时带来的参数，同 myBundle */
	protected Bundle extras;
	/**
	 * extras and intentExtras are set in onCreate to the same object as myBundle; if
	 * getShareBundle later replaces a null myBundle, these two stay null.
	 */
	protected Bundle intentExtras;

	/**
	 * Vertical orientation is what puts the title bar above the page content in
	 * setContentView(View).
	 */
	private ViewGroup genRootView() {
		LinearLayout v = new LinearLayout(this);
		v.setOrientation(LinearLayout.VERTICAL);
		return v;
	}

	/**
	 * Releases one count of the loading box; a page that overrides this without calling super
	 * leaves the count raised.
	 */
	protected void onErrorResponse(ServiceMap serviceMap) {
		closeProgress();
	}

	/** NetworkRequest 成功返回 */
	public void onNetworkResult(NetworkParam param) {
		// The box is closed before the hook chain runs, so a hook that sends a follow-up request
		// opens a fresh box instead of keeping the old one.
		closeProgress();
		onResponse(param);
	}

	/* 其他页面给同一个回调用的名字，依次转交，页面覆盖其中一个 */

	public void onResponse(NetworkParam param) {
		// Each link only forwards to the next, ending at the empty handleTagPicList; a page
		// overrides whichever name it uses, and overriding an earlier link without calling super
		// stops the later ones.
		handleResponse(param);
	}

	public void handleResponse(NetworkParam param) {
		onNetworkResponse(param);
	}

	public void onNetworkResponse(NetworkParam param) {
		onDataReceived(param);
	}

	public void onDataReceived(NetworkParam param) {
		onResult(param);
	}

	public void onResult(NetworkParam param) {
		onServiceResponse(param);
	}

	public void onServiceResponse(NetworkParam param) {
		handleTagPicList(param);
	}

	public void handleTagPicList(NetworkParam param) {
	}

	/** NetworkRequest 失败 */
	public void onNetworkError(int errorCode) {
		// Failure chain in the same pattern: onRequestFailed, onNetworkFailed, onError, showError,
		// then the empty onLoadError; in this class none of these int versions touches the loading
		// box.
		onRequestFailed(errorCode);
	}

	public void onRequestFailed(int errorCode) {
		onNetworkFailed(errorCode);
	}

	public void onNetworkFailed(int errorCode) {
		onError(errorCode);
	}

	public void onError(int errorCode) {
		showError(errorCode);
	}

	public void showError(int errorCode) {
		onLoadError(errorCode);
	}

	public void onLoadError(int errorCode) {
	}

	/**
	 * 图片缓存取到一张图后以其地址回调当前页面，页面据此重画。其他页面给同一个回调用的名字依次转交，
	 * 页面覆盖其中一个
	 */
	public void onImageLoaded(String url) {
		// All twelve hooks run in this order with the same url and all are empty here, so a page
		// that overrides several of them gets every call.
		onAvatarChanged(url);
		onImageUpdated(url);
		onPicLoaded(url);
		onDataChanged(url);
		refreshHeadImage(url);
		onRefreshDone(url);
		onStatusUpdate(url);
		onNetworkChanged(url);
		onMessage(url);
		onLoadFailed(url);
		// These two calls go to the String overloads, separate from the int failure chain above.
		onError(url);
		onNetworkError(url);
	}

	public void onAvatarChanged(String url) {
	}

	public void onImageUpdated(String url) {
	}

	public void onPicLoaded(String url) {
	}

	public void onDataChanged(String url) {
	}

	public void refreshHeadImage(String url) {
	}

	public void onRefreshDone(String url) {
	}

	public void onStatusUpdate(String url) {
	}

	public void onNetworkChanged(String url) {
	}

	public void onMessage(String url) {
	}

	public void onLoadFailed(String url) {
	}

	public void onError(String url) {
	}

	public void onNetworkError(String url) {
	}

	public void closeProgress() {

		// When no box exists, the count is just reset to 0, so extra closes never drive it
		// negative.
		if (progressDialog == null) {
			progressClient = 0;
			return;
		}

		// Worked count: two requests that show the box raise progressClient to 2; the first close
		// leaves 1 and the box stays, the second reaches 0 and dismisses it.
		if (--progressClient <= 0) {

			progressClient = 0;

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Nulling the field lets the next showProgressBar create a new dialog instead of
			// returning early.
			progressDialog = null;

		}
	}

	public int getScreenHeightPixels() {
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics are read fresh on each call, so the result follows the current display size.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public int getScreenWidthPixels() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	// 尚未进行手机登录时发起登录请求
	protected void mobileRequest() {
		// isMobileLoggedIn is static, so once any page's login succeeds, later pages skip this
		// request; indicatorSizes has 0 as its first value, so no loading box is shown.
		if (AppConfig.isMobileLoggedIn == false && notMobileLogin == false) {
			startStringRequest(ServiceMap.MOBILELOGIN, ParamFactory
					.createMobileLogin(UserSession.getInstance().getToken()),
					AppConfig.indicatorSizes);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tag = this.getClass().getSimpleName();
		// requestWindowFeature has to run before any content is set, which is why it comes before
		// the setContentView a subclass calls after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Saved state wins over the launch extras; onSaveInstanceState copies myBundle into the
		// saved state, so the launch extras survive a recreation.
		myBundle = savedInstanceState == null ? getIntent().getExtras()
				: savedInstanceState;
		extras = myBundle;
		intentExtras = myBundle;

		getWindow().setFormat(PixelFormat.RGBA_8888);
		// This runs on every page creation, so the login request is sent again on each new page
		// until one reply succeeds.
		mobileRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After super.onDestroy, the content is replaced with the view_null layout through
		// super.setContentView, which skips the title-bar wrapper.
		super.setContentView(R.layout.view_null);
		// Requests still queued under this page's tag are cancelled, then the count is reset and
		// any box is dismissed so it does not outlive the window.
		NetworkManager.getInstance().cancelRequests(tag);
		progressClient = 0;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The cache is a singleton cleared on every page destroy, so images cached by other pages
		// go with it.
		BitmapCache.getInstance().clear();

	}

	/**
	 * 服务器返回后进行信息处理的回调方法（默认不处理）
	 * 
	 * @param relevantMsg
	 * @param data
	 */
	protected void onMsgResponse(ServiceMap relevantMsg, Data data) {
	}

	/**
	 * The page's own onMsgResponse runs before the built-in mobile-login handling; for MOBILELOGIN
	 * the data has to be a MobileLoginData or the cast throws ClassCastException.
	 */
	protected void onMsgResponseFirst(ServiceMap relevantMsg, Data data) {
		onMsgResponse(relevantMsg, data);
		if (relevantMsg == ServiceMap.MOBILELOGIN) {
			handlerMobileLogin((MobileLoginData) data);
		} 
	}
	
	/**
	 * Only a reply with bstatus present and code 0 changes anything; data.data and its chataccount
	 * are then read without null checks.
	 */
	private void handlerMobileLogin(MobileLoginData data) {
		if (data.bstatus != null) {
            if (data.bstatus.code == 0) {
                AppConfig.isMobileLoggedIn = true;
                // The update page gets forceUpg, upgNote, upgAddress and title; the rest of the
                // handling below still runs after it is started.
                if (data.data.upgProduct) {
                	Bundle extras = new Bundle();
                    extras.putBoolean("forceUpg", data.data.forceUpg);
                    extras.putString("upgNote", data.data.upgNote);
                    extras.putString("upgAddress", data.data.upgAddress);
                    extras.putString("title", data.data.title);
                    qStartActivity(UpdateActivity.class, extras);
                }
                AppConfig.chatKey = data.data.chataccount.chatkey;
                AppConfig.chatToken = data.data.chataccount.chattoken;
                AppConfig.voipAccount = data.data.chataccount.voipaccount;
                AppConfig.voipPassword = data.data.chataccount.voipwd;
                // IM is set up only when the chat key is non-empty: the call layer is shut down
                // first, then this page is passed as the registration listener, whose
                // onRegistResult here is empty.
                if(!(AppConfig.chatKey==null) && !"".equals(AppConfig.chatKey)){
                	CCPCall.shutdown();
    				ImManager.getInstance().init(this);
                }
                // Rewards are scheduled only for a signed-in user when the reply has a current
                // block.
                if(data.data.current != null && UserSession.getInstance().isLogin()){
                	// 1000*60*5 = 300000 ms, so the app-wide handler gets message 902 five minutes
                	// later; the application context has to implement HandlerProvider or the cast
                	// throws.
                	if(data.data.current.duration.score==0){
	                	((HandlerProvider) JalnoTiaApp.getAppContext()).getHandler().sendEmptyMessageDelayed(902, 1000*60*5);
	                }
	                if(data.data.current.login.score==0){
	                	// Message 904 goes to a handler tied to this page after 2000 ms, and the
	                	// login score request is sent with indicatorOffsets, whose first value 0
	                	// means no loading box.
	                	LoginCoinHandler coinHandler = new LoginCoinHandler(this,data.data);
	                	coinHandler.sendEmptyMessageDelayed(904, 1000*2);
	                	startStringRequest(ServiceMap.USCOREADD, ParamFactory.createScoreType("login"), AppConfig.indicatorOffsets);
	                }
	                // duration counts seconds: a value of 60 gives a 60000 ms delay before message
	                // 903.
	                if(data.data.duration > 0){
	                	((HandlerProvider) JalnoTiaApp.getAppContext()).getHandler().sendEmptyMessageDelayed(903, 1000*data.data.duration);
	                }
                }
                // The save thread starts for every successful reply, whether or not the reward
                // block above ran.
                new LoginSaveThread(this,data).start();
            } 
        }
	}

	/**
	 * Shows a one-button dialog whose press goes to LogOutListener; being package-private and
	 * final, it can only be called from this package and cannot be overridden.
	 */
	final void loginTimeOut() {
		 showAlertDialog(getString(R.string.local_login_content),
	                getString(R.string.sure), new LogOutListener(this));
     
	}

	/** 保存页面状态时写入的参数；页面覆盖后在 super 返回的 Bundle 上添加自己的 */
	protected Bundle buildSaveBundle() {
		// The chain ends in getShareBundle, which never returns null, so onSaveInstanceState's
		// putAll always gets a Bundle.
		return createSavedBundle();
	}

	protected Bundle createSavedBundle() {
		return getShareBundle();
	}

	protected Bundle getShareBundle() {
		if (myBundle == null) {
			myBundle = new Bundle();
		}
		return myBundle;
	}

	/** 页面回到前台后的提示，页面覆盖 */
	protected void scheduleHint() {
	}

	/********** 页面跳转 ************/

	public void backToActivity(Class<?> activityClass, Bundle extras) {
		qBackToActivity(activityClass, extras);
	}

	public void switchToActivity(Class<?> activityClass, Bundle extras) {
		qBackToActivity(activityClass, extras);
	}

	public void finishWithResult(int resultCode, Bundle extras) {
		qBackForResult(resultCode, extras);
	}

	public void setResultAndFinish(int resultCode, Bundle extras) {
		qBackForResult(resultCode, extras);
	}

	public void openActivityForResult(Class<?> activityClass, Bundle extras, int requestCode) {
		qStartActivityForResult(activityClass, extras, requestCode);
	}

	public void launchActivityForResult(Class<?> activityClass, Bundle extras, int requestCode) {
		qStartActivityForResult(activityClass, extras, requestCode);
	}

	public void openActivityAndFinish(Class<?> activityClass, Bundle extras) {
		qStartActivity(activityClass, extras);
		// finish follows the start, so the new page opens and this one is removed from the back
		// stack.
		finish();
	}

	protected void openWebPage(String url) {
		qOpenWebView(url);
	}

	/** 用户的主页：自己的是时光轴，别人的是其宠物历史 */
	public void openUserHistory(int woid) {
		// Compares against the signed-in user's woid: your own id opens the time list with a
		// clear-top launch and no extras, and any other id opens the pet history with the id under
		// itWoid.
		if (UserSession.getWoid() == woid) {
			ActivityLauncher.startClearTop(this, MyTimeListActivity.class, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("itWoid", woid);
			openActivity(PetHisListActivity.class, bundle);
		}
	}

	public void openUserHome(int woid) {
		openUserHistory(woid);
	}

	/** 第三方账号绑定页 */
	public void openThirdPartyShare(String url, String title, int type, java.io.Serializable company) {
		ActivityLauncher.startThirdPartyBind(this, url, title, type, company);
	}

	public void openBindPage(String url, String title, int type, java.io.Serializable company) {
		openThirdPartyShare(url, title, type, company);
	}

	public void openThirdPartyLogin(String url, String title, int type, java.io.Serializable company) {
		openThirdPartyShare(url, title, type, company);
	}

	public void openThirdPartyAuth(String url, String title, int type, java.io.Serializable company) {
		openThirdPartyShare(url, title, type, company);
	}

	/** 未登录时去登录，登录后回到本页 */
	public void goLogin() {
		// Passes this page's class and current bundle, so after login the target is this same
		// page, opened in the current task because isNewTask is false.
		toMyLogin(myBundle, getClass(), false);
	}

	public void setContentLayout(int layoutResID) {
		setContentView(layoutResID);
	}

	public void setHeaderTitle(String title) {
		setTitleBar(title);
	}

	public void initTitle(String title) {
		setTitleBar(title);
	}

	public int getDisplayWidth() {
		return getScreenWidthPixels();
	}

	public int getStatusBarHeight() {
		// Looks up the platform dimension by name; getIdentifier returns 0 when there is no match,
		// and this method then returns 0.
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	/** 两个按钮的确认框：左按钮取消，右按钮确定 */
	public void showConfirmDialog(String content, String left, String right,
			DialogInterface.OnClickListener leftClick, DialogInterface.OnClickListener rightClick) {
		// leftClick is attached to the negative button and rightClick to the positive button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(content);
		builder.setNegativeButton(left, leftClick);
		builder.setPositiveButton(right, rightClick);
		builder.create().show();
	}

	/** 带标题的确认框：取消按钮和确定按钮各有回调 */
	public void showConfirmDialog(String title, String content, String cancelText, String okText,
			DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener cancelClick) {
		// Unlike the overload above, the positive callback okClick comes before the negative one
		// in the parameter list.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setNegativeButton(cancelText, cancelClick);
		builder.setPositiveButton(okText, okClick);
		builder.create().show();
	}

	/** 得到积分的提示 */
	public void showCoinToast(int coin) {
		CoinRewards.showCoinToast(coin, this);
	}

	public void showCoinReward(int coin) {
		showCoinToast(coin);
	}

	public void showCoinReward(int type, int coin) {
		// Two ints mean type and coin: this opens CoinShowActivity with a growth value of 0, while
		// the one-int form only shows a toast.
		showCoinActivity(type, coin, 0);
	}
	// 用户注销重新登录(重新登录)
	protected void LogOut() {
		// Clears the session first, then goes back to ShareMainActivity with no extras.
		UserSession.getInstance().clear();
		qBackToActivity(ShareMainActivity.class, null);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// scheduleHint runs after super.onResume, each time the page comes back to the foreground.
		scheduleHint();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Page values go in first, then the session is saved, then the framework adds view state;
		// a subclass adds its own keys through buildSaveBundle.
		outState.putAll(buildSaveBundle());
		UserSession.getInstance().save();
		super.onSaveInstanceState(outState);
	}

	/********** 页面跳转 ************/

	public void qBackForResult(int resultCode, Bundle extras) {
		ActivityLauncher.finishWithResult(this, resultCode, extras);
	}

	public void qBackToActivity(Class<?> activityClass, Bundle extras) {
		ActivityLauncher.backToActivity(this, activityClass, extras);
	}

	public void qOpenWebView(String url) {
		Bundle extras = new Bundle();
		extras.putString("url", url);
		qStartActivity(WebActivity.class, extras);
	}

	protected void qOpenWebView(String url, String title) {
		Bundle extras = new Bundle();
		extras.putString("url", url);
		extras.putString("title", title);
		qStartActivity(WebActivity.class, extras);
	}

	public void qOpenWebView(String url, String title, int loginType) {
		Bundle extras = new Bundle();
		extras.putString("url", url);
		if (title != null && !"".equalsIgnoreCase(title)) {
			extras.putString("title", title);
		}
		extras.putInt("loginType", loginType);
	}

	public void qOpenWebViewForResult(String url, String title,
			int requestCode, final Suite.Company company) {
		// The enum is converted by constant name into com.jalnotia.utils.Suite.Company; a null
		// company throws NullPointerException, and a name missing from that enum throws
		// IllegalArgumentException.
		ActivityLauncher.openWebViewForResult(this, url, title, requestCode,
				com.jalnotia.utils.Suite.Company.valueOf(company.name()));
	}

	public void qStartActivity(Class<?> activityClass, Bundle extras) {
		ActivityLauncher.startActivity(this, activityClass, extras);
	}

	/* 以下是其他页面使用的同一操作的别名 */

	public void openActivity(Class<?> activityClass, Bundle extras) {
		qStartActivity(activityClass, extras);
	}

	public void launchActivity(Class<?> activityClass, Bundle extras) {
		qStartActivity(activityClass, extras);
	}

	public void launch(Class<?> activityClass, Bundle extras) {
		qStartActivity(activityClass, extras);
	}

	/** 已登录时打开页面，否则先提示登录，登录后再打开 */
	public void startActivityWithLoginCheck(Class<? extends Activity> activityClass, Bundle extras) {
		// When signed in, the page opens directly; otherwise the login dialog targets
		// activityClass in a new task, with the same extras.
		if (UserSession.getInstance().isLoggedIn()) {
			qStartActivity(activityClass, extras);
		} else {
			toMyLogin(extras, activityClass, true);
		}
	}

	/** 提示登录，登录后打开 cls */
	public void launchActivity(Bundle bundle, Class<? extends Activity> cls, boolean isNewTask) {
		toMyLogin(bundle, cls, isNewTask);
	}

	public void launchAfterLogin(Bundle bundle, Class<? extends Activity> cls, boolean isNewTask) {
		toMyLogin(bundle, cls, isNewTask);
	}

	/** 带结果返回上一页 */
	public void sendResult(int resultCode, Bundle extras) {
		qBackForResult(resultCode, extras);
	}

	public void showMessage(String message) {
		showToast(message);
	}

	public int getScreenWidth() {
		return getScreenWidthPixels();
	}

	/** 带返回按钮的标题 */
	public void setTitleText(String title) {
		setTitleBar(title);
	}

	public void setTitleBarText(String title) {
		setTitleBar(title);
	}

	/** 标题栏，右侧一个图标按钮 */
	public void setTitleBarText(String title, int resid, final View.OnClickListener listener) {
		// Adapts a plain OnClickListener to the ViewClickListener the title bar takes; listener
		// has to be non-null by the time the icon is clicked.
		setTitleBar(title, resid, new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				listener.onClick(v);
			}
		});
	}

	public void initTitleBar(String title, boolean withBack) {
		setTitleBar(title);
	}

	public void qStartActivityForResult(Class<?> activityClass, Bundle extras,
			int requestCode) {
		ActivityLauncher.startActivityForResult(this, activityClass, extras,
				requestCode);
	}

	// 分享到用户圈子
	protected void qStartShareActivity(String text) {
		@SuppressWarnings("unused")
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);

	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated with a null parent, so its root's own layout params are dropped
		// and the MATCH_PARENT ones from setContentView(View) apply.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// A new root and title bar are built on each call; the bar starts GONE and stays hidden
		// until a setTitleBar variant makes it visible.
		mRoot = genRootView();
		mTitleBar = new TitleBar(this, null);
		mRoot.addView(mTitleBar, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mRoot.addView(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		super.setContentView(mRoot);
		mTitleBar.setVisibility(View.GONE);
	}

	public void setContentViewNoTitle(int layoutResID) {
		// mTitleBar is not created here, so after only this call the setTitleBar methods throw
		// NullPointerException.
		super.setContentView(layoutResID);

	} // just content view,no title view

	// 设置titlebar
	public void setTitleBar(String title) {
		// Each variant with a back button puts back_btn on the left, but each uses a different
		// listener class for it.
		mTitleBar.setTitleBar(R.drawable.back_btn,
				new CloseClickListener(this), title);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	// 设置titlebar,带右侧图标
	public void setTitleBar(String l, int resid, ViewClickListener listener) {
		mTitleBar.setTitleBar(R.drawable.back_btn,
				new BackClickListener(this), l, resid, listener);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	// 设置titlebar,带右边文字
	public void setTitleBar(String title, String msg, ViewClickListener listener) {
		mTitleBar.setTitleBar(R.drawable.back_btn, new FinishOnClickListener(
				this), title, msg, listener);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	// 设置titlebar,标题带图标
	public void setTitleBarContainTitleIcon(String l, int resid,
			ViewClickListener listener) {
		// The same listener is passed both for the title and for the right icon.
		mTitleBar.setTitleBarContainTitleIcon(R.drawable.back_btn,
				new FinishClickListener(this), l, listener, resid, listener);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	// 设置titlebar,只有标题
	public void setTitleBarNormal(String name) {
		// Sets only the title text; no back button listener is given here.
		mTitleBar.setTitleBar(name);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	// 显示对话框：内容、按钮文字、回调
	public void showAlertDialog(String content, String buttonText,
			ItemClickListener dialogCallInterface) {
		NavigationHelper.showTwoButtonDialog(content, buttonText,
				dialogCallInterface, BaseActivity.this);
	}

	/**
	 * 显示对话框 两个按钮
	 * <p/>
	 * <p/>
	 * 对话框内容
	 * 左按钮
	 * 右按钮
	 * 回调显示
	 */
	public void showAlertDialog(String content, String left, String right,
			ItemClickListener dialogCallInterface) {
		NavigationHelper.showThreeButtonDialog(content, left, right,
				dialogCallInterface, BaseActivity.this);
	}

	protected void showLogoutDialog() {

	}

	protected void showProgressBar() {
		// The count rises on every call, but only a call made while no box exists creates and
		// shows one; later calls only add to the count.
		progressClient++;
		if (progressDialog != null) {
			return;
		}
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		// Cancelling the box is handled by ProgressCancelListener, attached after the box is
		// shown.
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));

	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void toMyLogin(Bundle bundle, final Class<? extends Activity> cls,
			boolean isNewTask) {
		
		NavigationHelper.showLoginDialog(bundle, cls, isNewTask,
				BaseActivity.this);

	}

	protected void toMyLogin(Bundle bundle, final Class<? extends Activity> cls,
			boolean isNewTask, String message) {
		NavigationHelper.showLoginDialogWithMessage(bundle, cls, isNewTask, message,
				BaseActivity.this);

	}

	public void showAlertDialog(String title, String content, String right, String left,
			final DialogInterface.OnClickListener rightClick,
			final DialogInterface.OnClickListener leftClick) {
		// Both texts and callbacks come in right-then-left order; right is the positive button and
		// left the negative one.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(content);
		builder.setTitle(title);
		builder.setNegativeButton(left, leftClick);
		builder.setPositiveButton(right, rightClick);
		builder.create().show();
	}
	/**
	 * 显示单按钮对话框
	 * @param title
	 * @param message
	 * @param btnText
	 * @param listener
	 */
	public void showAlertDialogOneBtn(String title,String message,String btnText,ItemClickListener listener){
	    NoticeDialog showDialog = new NoticeDialog(this, title, message, btnText);
        showDialog.setListener(listener);
        showDialog.show();
	}

	@Override
	public void onRegistResult(int resultCode, String reason) {

	}
	/**
	 * 显示积分变化
	 * @param type 类型
	 * @param myAccumulati 积分
	 * @param myIncrement 成长值
	 */
	public void showCoinActivity(int type,int myAccumulati,int myIncrement) {
		showCoinActivity(this, type, myAccumulati, myIncrement);
	}

	/**
	 * Static, so it can start the coin page from any Activity; CoinShowActivity receives the
	 * values under the keys type, coin and grow.
	 */
	static void showCoinActivity(Activity activity, int type,int myAccumulati,int myIncrement) {
		Intent intent = new Intent(activity, CoinShowActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("coin", myAccumulati);
		bundle.putInt("grow", myIncrement);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	/**
	 * 发送字符串请求到服务器
	 * 
	 * @param serviceMap
	 *            服务类型
	 * @param params
	 *            请求参数
	 * @param isShowAndType
	 *            未传入或第一个值大于0时显示加载框
	 */
	public void startStringRequest(ServiceMap serviceMap, AbsParam params,
			int... isShowAndType) {
		// The URL is the fixed server address plus the service suffix; success and failure go to
		// listeners bound to this page and this service.
		q jsonRequest = new q(
				"http://api.petsite.example/" + serviceMap.getSuffix(), params,
				new ServiceResponseListener(this, serviceMap),
				new ServiceErrorListener(this, serviceMap));

		// A call with no flags passes an empty array, so the else branch shows the box; {1, 0}
		// shows it, while {0, 1} and {0, 0} do not.
		if (isShowAndType != null && isShowAndType.length > 0) {
			if (isShowAndType[0] > 0)
				showProgressBar();
			if (isShowAndType.length > 1) {
			}
		} else {
			showProgressBar();
		}
		// The tag is what lets onDestroy cancel this request.
		jsonRequest.setTag(tag);
		NetworkManager.getInstance().getRequestQueue().add(jsonRequest);
	}

	/**
	 * 上传文件到服务器
	 * 
	 * @param serviceMap
	 * @param params
	 * @param upLoadFiles
	 * @param isShow
	 *            未传入或第一个值大于0时显示加载框
	 */
	public void upLoadPic(ServiceMap serviceMap, AbsParam params,
			Map<String, String> upLoadFiles, int... isShow) {
		FileUploadTask fileTask = new FileUploadTask("http://api.petsite.example/"
				+ serviceMap.getSuffix(), params, upLoadFiles);
		fileTask.setListener(new JsonResponseListener(this, serviceMap));
		// Same rule in one condition: no flags, null, or a first value above 0 shows the box;
		// indicatorOffsets {0, 1}, for example, uploads without it.
		if (isShow == null || isShow.length < 1 || isShow[0] > 0)
			showProgressBar();
		fileTask.execute();
	}

	/** The category the opener passed in the "category" extra, 0 without one. */
	public int getCategory() {
		// Bundle.getInt also returns 0 for a missing key, so no extras and an absent key both give
		// 0.
		return extras == null ? 0 : extras.getInt("category");
	}

	/** Opens the event page of the event whose id the text holds; a text that is no id opens nothing. */
	public void openEvent(String eventId) {
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
		// as "12a", and the catch then skips the start; "42" opens GateHuDongActivity with eventId
		// 42.
		try {
			Bundle bundle = new Bundle();
			bundle.putInt("eventId", Integer.parseInt(eventId));
			qStartActivity(com.jalnotia.activity.gate.GateHuDongActivity.class, bundle);
		} catch (NumberFormatException e) {
		}
	}
}
