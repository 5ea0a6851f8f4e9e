/*
 * Base screen for pages that share to third-party platforms and WeChat. On creation it builds a
 * network session for this instance, sends a mobile login and a third-account lookup, and prepares
 * the Tencent and WeChat share handles. Results come back through onNetComplete, which acts on
 * login, token, share and bind results and then hands every result to onNetResponse for the
 * subclass. One loading dialog is shared by overlapping requests and closes only when
 * progressCount falls back to zero. Third-party sharing depends on thirdToken: an empty token
 * leads to a bind web page, whose result refetches the account list that fills the token.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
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
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.jalnotia.AppContext;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.setting.UpdateActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.view.LoadingDialog;
import com.jalnotia.controls.TitleBar;
import com.jalnotia.data.DataCache;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetSession;
import com.jalnotia.net.NetworkDispatcher;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.OnNetCompleteListener;
import com.jalnotia.net.OnNetLoginListener;
import com.jalnotia.net.OnNetProgressListener;
import com.jalnotia.net.OnNetStartListener;
import com.jalnotia.net.OnNetTimeoutListener;
import com.jalnotia.net.SessionManager;
import com.jalnotia.net.api.AccountApi;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.MobileLogin;
import com.jalnotia.net.response.ThirdAccount;
import com.jalnotia.net.response.ThirdAccountList;
import com.jalnotia.net.response.ThirdPartyBind;
import com.jalnotia.net.response.shareoptimize.ThirdShare;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.Suite.Company;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.yuntongxun.VoipCallback;
import com.jalnotia.yuntongxun.VoipHelper;

import java.util.UUID;

/**
 * Subclasses must implement onClick and normally override onNetResponse instead of onNetComplete,
 * so the base handling in onNetComplete still runs for every result.
 */
public abstract class BaseShareThirdActivity extends Activity implements Handler.Callback, View.OnClickListener, 
OnNetProgressListener, OnNetStartListener, OnNetTimeoutListener, OnNetCompleteListener, OnNetLoginListener, VoipCallback {
	/**
	 * Created only by setContentView(View); it is null until a subclass sets its content through
	 * that path or through setContentView(int).
	 */
	protected TitleBar titleBar;
	/**
	 * Vertical wrapper built in setContentView(View) that holds the title bar above the page's own
	 * view.
	 */
	protected ViewGroup rootLayout;
    /**
     * Holds the saved state on re-creation, otherwise the launch intent's extras; it can be null
     * when the intent carried no extras.
     */
    protected Bundle intentExtras;
    /**
     * While true, both setTitle overrides ignore their argument.
     */
    private boolean titleLocked;
    /**
     * While true, dispatchTouchEvent drops every touch before any view sees it.
     */
    protected boolean touchBlocked;
    
    private Handler handler;
    /**
     * Single dialog shared by all overlapping loads; null whenever no load is counted as running.
     */
    protected LoadingDialog progressDialog = null; 
    /**
     * Number of loads sharing progressDialog, raised by onNetStart and showProgressDialog and
     * lowered by hideProgressDialog; the dialog closes when it reaches zero.
     */
    protected int progressCount = 0;
    /**
     * Handler whose callback is this activity, so its messages reach handleMessage.
     */
    protected Handler messageHandler = new Handler(this);
    /**
     * Starts true and is cleared during the first onResume, so code that runs after that base call
     * sees false on every resume.
     */
    protected boolean firstResume = true;
    /**
     * Set in onCreate when the activity is rebuilt from saved state.
     */
    protected boolean restored = false;
    /**
     * While true, startActivityWithLoginCheck cancels all pending dispatcher requests before it
     * launches the next screen.
     */
    public boolean checkLogin = true;
    /**
     * When true, onDestroy leaves the content view in place instead of swapping in the empty
     * layout.
     */
    protected boolean noContentView = false;
    
    /**
     * 腾讯api
     */
    com.tencent.connect.c.a tencentApi = null;
    /**
     * 微信api
     */
    private com.tencent.mm.sdk.f.a weixinApi;
    /**
     * 第三方分享token
     */
    private String thirdToken = "";
    /**
	 * 网络会话
	 */
	public NetSession netRequest;
	
	/**
	 * Opens the login screen with request code 406 and passes the caller's bundle along unchanged.
	 */
	public final void startLoginActivity(Bundle bundle) {
        ActivityLauncher.startLogin(this, 406, bundle);
    }
	
	@Override
    public void onError(String errorMessage) {
    }
	
	/**
     * 显示登陆通知
     * 
     * @param bundle 外部参数数据包
     * @param cls 目标界面
     * @param saveCurrent 传给快速登录的标志
     */
    public final void showLoginNotice(Bundle bundle, Class<?> cls, boolean saveCurrent) {
        // showConfirmDialog puts its leftListener on the button labelled with its cancel text, so
        // this listener runs for the button showing cancleBtn.
        DialogInterface.OnClickListener onPositive = new LoginNoticeCancelListener(this);
        // This listener goes on the button showing login_quick and receives the target class, the
        // bundle and saveCurrent.
        DialogInterface.OnClickListener onNegative = new QuickLoginClickListener(this, saveCurrent, cls, bundle);
        showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn), getString(
                R.string.login_quick), onPositive, onNegative);
    }
    
    protected final void showLocalLoginNotice(Class<?> clss) {
        // Same button layout as showLoginNotice: the cancel-text button gets this listener and the
        // local_login button gets the one below with the target class.
        DialogInterface.OnClickListener positive = new LocalLoginCancelListener(this);
        DialogInterface.OnClickListener negative = new LocalLoginClickListener(this, clss);
        showConfirmDialog(getString(R.string.local_login_content), getString(R.string.cancleBtn), 
                getString(R.string.local_login), positive, negative);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only a successful return counts; a cancelled bind page changes nothing and thirdToken
    	// keeps its old value.
    	if (resultCode == RESULT_OK) {
    		// 130 is the request code passed when the bind web page is opened in onNetComplete, so
    		// after binding the account list is fetched again and its response refreshes
    		// thirdToken.
    		if (requestCode == 130) {
    			NetRequest request = RequestFactory.thirdAccountList(UserSession.getInstance().getWoid());
    			request.showLoading(getString(R.string.loading));
    			request.execute(netRequest);
    		}
    	}
    }
    
	@Override
	public void onNetComplete(NetworkParam param) {
		// Each branch casts param.result.data to the response type that matches param.result.type;
		// a mismatch would raise a ClassCastException.
		if (param.result.type == ServiceMap.MOBILELOGIN) {
			MobileLogin response = (MobileLogin) param.result.data;
			// Everything below needs a non-null status with code 0; any other status skips all
			// login side effects, though onNetResponse still runs.
			if (response.bstatus != null && response.bstatus.code == 0) {
				// An upgrade prompt is opened through startActivityWithLoginCheck, which also
				// cancels pending dispatcher requests while checkLogin is true.
				if (response.upgProduct) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("forceUpg", response.forceUpg);
					bundle.putString("upgNote", response.upgNote);
					bundle.putString("upgAddress", response.upgAddress);
					bundle.putString("title", response.title);
					startActivityWithLoginCheck(UpdateActivity.class, bundle);
				}
				// Chat and VoIP credentials are copied into the static AppConfig fields, which
				// assumes the response carries a non-null chataccount.
				AppConfig.chatKey = response.chataccount.chatkey;
				AppConfig.chatToken = response.chataccount.chattoken;
				AppConfig.voipAccount = response.chataccount.voipaccount;
				AppConfig.voipPassword = response.chataccount.voipwd;
				UserSession.getInstance().saveUserData(response.user.wtype);
				UserSession.getInstance().saveUserData(response.user.invicode);
				
				// The VoIP stack is restarted only when a non-empty chat key arrived: the old
				// CCPCall instance is shut down first, then VoipHelper is set up again with this
				// activity as its VoipCallback.
				if (AppConfig.chatKey != null && !"".equals(AppConfig.chatKey)) {
					CCPCall.shutdown();
					VoipHelper.getInstance().init(this);
				}
				// Coin tasks are handled only for a logged-in user whose response includes a
				// current task set.
				if (UserSession.getInstance().isLoggedIn() && response.current != null) {
					UserSession.getInstance().setCurrentCoinTask(response.current);
					UserSession.getInstance().setTotalCoinTask(response.total);
					UserSession.getInstance().restoreState();
					// A zero score on the duration task posts message 902 to the application
					// handler five minutes later (300000 ms), after storing this session as
					// coinSession.
					if (response.current.duration.score == 0) {
						UserSession.getInstance().coinSession = netRequest;
						((AppContext) JalnoTiaApp.getContext()).getHandler().sendEmptyMessageDelayed(902, 
								300000L);
					}
					// A zero login score starts LoginCoinHandler with message 904 after two
					// seconds and at the same time reports the "login" coin task on this session.
					if (response.current.login.score == 0) {
						new LoginCoinHandler(this, response).sendEmptyMessageDelayed(904, 2000L);
						RequestFactory.coinTask("login").execute(netRequest);
					}
					// Seconds are turned into milliseconds for message 903; for example a duration
					// of 60 posts it 60000 ms later, and zero or negative posts nothing.
					if (response.duration > 0L) {
						UserSession.getInstance().coinSession = netRequest;
						((AppContext) JalnoTiaApp.getContext()).getHandler().sendEmptyMessageDelayed(903, 
								response.duration * 1000L);
					}
				}
			}
		} else if (param.result.type == ServiceMap.THIRDPARTYSHARELIST) {
		    // Only the three third-party branches release a load here, which balances the count
		    // that their requests raised in onNetStart.
		    hideProgressDialog();
			ThirdAccountList response = (ThirdAccountList) param.result.data;
			if (response.bstatus != null && response.bstatus.code == 0) {
				// The token of the last account with thirdType 0 wins; if none matches, thirdToken
				// keeps its previous value, which at first is empty.
				for (int i = 0; i < response.thirdAccounts.size(); i ++) {
					if (response.thirdAccounts.get(i).thirdType == 0) {
						thirdToken = response.thirdAccounts.get(i).token;
					}
				}
			}
		} else if (param.result.type == ServiceMap.THIRDPARTYSHARE) {
			hideProgressDialog();
			ThirdShare response = (ThirdShare) param.result.data;
			if (response.bstatus != null && response.bstatus.code == 0) {
				// A success toast is shown when any one of the four platform results equals 0,
				// even if the others do not.
				if (response.doubanShareResult == 0 || response.sinaWeiboShareResult == 0
						|| response.qzoneShareResult == 0 || response.tencentWeiboShareResult == 0) {
				    showToast(getString(R.string.share_message_suc));
				}
			}
		} else if (param.result.type == ServiceMap.THIRDPARTYBIND) {
			hideProgressDialog();
			ThirdPartyBind response = (ThirdPartyBind) param.result.data;
			// The bind address opens in the web screen with request code 130, which
			// onActivityResult waits for in order to refetch the account list.
			ActivityLauncher.startWebForResult(this, response.bindUrl, 
		    		getString(R.string.login_msg_third_party_title), 
		    		130, Company.SINA);
		}
		// Runs for every result type, and after the base handling, so subclasses see state such as
		// thirdToken already updated.
		onNetResponse(param);
	}

	/** 回应经上面的处理后交给页面，页面覆盖它处理自己的请求 */
	public void onNetResponse(NetworkParam param) {
	}

	/** 图片缓存取到一张图后以其地址回调当前页面，页面据此重画 */
	public void onImageLoaded(String url) {
	}

	@Override
	public final void onNetStart(NetworkParam param) {
        // Nothing is shown or counted once the activity is finishing, so a late start cannot open
        // a dialog on a closing screen.
        if (!isFinishing()) {
            // Only the first overlapping load creates the dialog; later loads just raise the
            // count, so the message and cancel settings come from the first request.
            if (progressDialog == null) {
                // An activity embedded in a parent has its parent's window activated, otherwise
                // its own.
                Activity activity = getParent() != null ? getParent() : this;
                Window window = activity == null ? getWindow() : activity.getWindow();
                if (window != null) {
                    window.makeActive();
                }
                progressDialog = new LoadingDialog(this);
                progressDialog.show();
                if (param.mProgressMessage != null && param.mProgressMessage.length() > 0) {
                	progressDialog.setLoadingText(param.mProgressMessage);
                }
                progressDialog.setCancelable(param.mCancelable);
                // Cancelling the dialog is handed to a listener that is given this request's
                // parameters.
                progressDialog.setOnCancelListener(new ProgressCancelListener(this, param));
            }
            // The count rises even when a dialog already exists, so each start needs one matching
            // hideProgressDialog.
            progressCount ++;
        }
	}
	
	/**
     * 确定对话框
     * 
     * @param body 内容
     * @param cancel 取消按钮
     * @param sure 确定按钮
     * @param leftListener 左键监听器
     * @param rightListener 右键监听器
     */
    public final void showConfirmDialog(String body, String cancel, String sure, DialogInterface.OnClickListener 
            leftListener, DialogInterface.OnClickListener rightListener) {
        // The labels are placed on opposite buttons: sure text goes on the negative button with
        // rightListener, and cancel text goes on the positive button with leftListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(body);
        builder.setNegativeButton(sure, rightListener);
        builder.setPositiveButton(cancel, leftListener);
        builder.create().show();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning false here blocks the whole view tree; touches are not passed down while
		// touchBlocked is set.
		if (touchBlocked) {
			return false;
		}
		return super.dispatchTouchEvent(event);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        // 保存外部Bundle
        if (savedInstanceState != null) {
            // On re-creation the whole saved bundle stands in for the extras, which works because
            // onSaveInstanceState copies the original extras into it.
            intentExtras = savedInstanceState;
        } else {
            intentExtras = getIntent().getExtras();
        }
        
        // 设置恢复标志
        if (savedInstanceState != null) {
            restored = true;
        }
        
        getWindow().setFormat(PixelFormat.RGBA_8888);
        
        // A random UUID suffix keeps each instance's session name unique even when several copies
        // of the same screen are alive.
        netRequest = new NetSession(getClass().getName() + "_" + UUID.randomUUID().toString());
		netRequest.setOnStartListener((OnNetStartListener) this);
		netRequest.setOnProgressListener((OnNetProgressListener) this);
		netRequest.setOnCompleteListener((OnNetCompleteListener) this);
		netRequest.setOnTimeoutListener((OnNetTimeoutListener) this);
		netRequest.setOnLoginListener((OnNetLoginListener) this);
		// The session stays registered until onDestroy unregisters it and clears netRequest.
		SessionManager.register(netRequest);
        
        // Mobile login runs on every creation unless launchMode is 1; a user who is not logged in
        // is sent with woid 0.
        if (JalnoTiaApp.launchMode != 1) {
			NetRequest req = null;
			if (UserSession.getInstance().isLoggedIn()) {
				req = AccountApi.mobileLogin(UserSession.getInstance().getWoid());
			} else {
				req = AccountApi.mobileLogin(0);
			}
			req.execute(netRequest);
		}
		// Fetching the account list early means thirdToken is usually filled before the user tries
		// to share.
		if (UserSession.getInstance().isLoggedIn()) {
			NetRequest request = RequestFactory.thirdAccountList(UserSession.getInstance().getWoid());
			request.execute(netRequest);
		}
		
		// The Tencent instance is kept in a static field on ShareMainActivity, so it is created
		// once and reused by every screen.
		if (ShareMainActivity.tencent == null) {
	    	ShareMainActivity.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", 
	    			JalnoTiaApp.getContext());
	    }
	    if (ShareMainActivity.tencent != null) {
	    	tencentApi = new com.tencent.connect.c.a(ShareMainActivity.tencent.f());
	    }
	    // The WeChat handle has to be assigned here; the share methods call it without a null
	    // check, and onDestroy sets it back to null.
	    weixinApi = com.tencent.mm.sdk.f.c.a(this, "YOUR_WX_APP_ID");
		weixinApi.a("YOUR_WX_APP_ID");
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        UserSession.getInstance().restoreState();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The original extras are written into the saved state so onCreate can read them back from
        // savedInstanceState after the activity is rebuilt.
        if (intentExtras != null) {
            outState.putAll(intentExtras);
        }
        // Session state is saved before the framework stores the bundle, and
        // onRestoreInstanceState restores it.
        UserSession.getInstance().saveState();
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so only an explicit intent_to of 1001
            // finishes the screen.
            if (1001 == extras.getInt("intent_to")) {
                finish();
            } 
        }
        super.onNewIntent(intent);
    }

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false leaves messages sent to messageHandler unhandled here; subclasses
		// override this to act on them.
		return false;
	}

	@Override
	public abstract void onClick(View view);
	
	@Override
    public void setTitle(int titleId) {
        if (!titleLocked) {
            super.setTitle(titleId);
        }
    }
    
    @Override
    public void setTitle(CharSequence title) {
        if (!titleLocked) {
            super.setTitle(title);
        }
    }
    
    /**
     * Requires setContentView(View) to have run first, since that is where titleBar is created;
     * this call also makes the bar visible.
     */
    public final void setTitleBarText(String text) {
    	titleBar.setTitleBar(text);
    	titleBar.setVisibility(View.VISIBLE);
    }
    
    public final void setTitleBarText(String text, int type, TitleRightListener listener) {
    	titleBar.setTitleBar(text, type, listener);
    	titleBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // The flag is cleared before super.onResume, so subclass code after its own super call
        // already sees false on the first resume.
        if (firstResume) {
        	firstResume = false;
        }
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
    	weixinApi = null;
    	if (tencentApi != null) {
    		// Tencent resources are released once and the field is cleared so later uses find
    		// null.
    		tencentApi.releaseResource();
    		tencentApi = null;
    	}
        // Closes any dialog still open, whatever the pending count, and clears it so nothing else
        // refers to it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (handler != null) {
            handler.removeMessages(902);
            handler.removeMessages(903);
        }
        // super.setContentView is used here so the empty layout skips the title-bar wrapper in
        // this class's override.
        if (!noContentView) {
        	super.setContentView(R.layout.view_null);
        }
        SessionManager.unregister(netRequest);
        netRequest = null;
        // When the activity is destroyed without finishing, the shared dispatcher, data cache and
        // memory image cache are reset too; failures from the image cache are ignored.
        if (!isFinishing()) {
        	NetworkDispatcher.getInstance();
        	NetworkDispatcher.reset();
            DataCache.clear();
            try {
                JalnoTiaApp.getImageCache().clearMemory();
            } catch (Exception e) {
            }
        }
        // The bitmap loader is cleared on every destroy, finishing or not.
        BitmapLoader.getInstance().clear();
        super.onDestroy();
    }
    
    @Override
    public void setContentView(int layoutResID) {
    	// Inflating with a null parent and passing the view on sends layout resources through the
    	// same title-bar wrapping.
    	setContentView(getLayoutInflater().inflate(layoutResID, null));
    }
    
    @Override
    public void setContentView(View view) {
        // requestWindowFeature has to come before super.setContentView, because the platform
        // rejects feature requests once the window has content.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    	
    	LinearLayout layout = new LinearLayout(this);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	rootLayout = layout;
    	titleBar = new TitleBar(this);
    	rootLayout.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    	// The page view gets MATCH_PARENT height inside a vertical layout, so it fills the space
    	// left below the title bar.
    	rootLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    	super.setContentView(rootLayout);
    	// The title bar stays hidden until setTitleBarText is called.
    	titleBar.setVisibility(View.GONE);
    }
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// This overload skips the wrapper, so titleBar and rootLayout are not created by it.
		super.setContentView(view, params);
	}
	
	@Override
	public void onNetCancel() {
		// A cancelled request releases one load from the shared dialog count.
		hideProgressDialog();
	}
	
	@Override
	public void onNetError(int errorCode) {
		// Every error code gets the same network_error toast.
		showToast(getResources().getString(R.string.network_error));
	}
	
	/**
     * 消息提示
     * 
     * @param msg 提示字串
     */
    public final void showToast(String msg) {
    	Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 以字串资源提示 */
    public void showToastRes(int resId) {
    	showToast(getString(resId));
    }
    
    public final void startActivityWithLoginCheck(Class<?> cls, Bundle bundle) {
    	if (checkLogin) {
    		// Pending requests on the shared dispatcher are dropped so their responses don't
    		// arrive after the next screen opens.
    		NetworkDispatcher.getInstance().cancelAll();
    	}
        ActivityLauncher.startActivity(this, cls, bundle);
    }
    
    /**
     * 切换界面(有返回值)
     * 
     * @param cls 要启动的界面
     * @param bundle 外部参数数据包
     * @param requestCode 发送请求码
     */
    public final void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // Unlike startActivityWithLoginCheck, this does not cancel pending requests.
        ActivityLauncher.startActivityForResult(this, cls, bundle, requestCode);
    }
    
    public final void switchToActivity(Class<?> cls, Bundle bundle) {
        ActivityLauncher.switchToActivity(this, cls, bundle);
    }
    
    /**
     * 显示金币提示
     * 
     * @param coin coin
     */
    public final void showCoinToast(int coin) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.coin_get_toast,null);
        TextView message = (TextView) layout.findViewById(R.id.tv_coin_get);
        // The coin count is inserted into the coin_add_notice format string, and the custom layout
        // is shown centred for the short duration.
        message.setText(String.format(getResources().getString(R.string.coin_add_notice), coin));
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    protected final void showOnlineQaCoinDialog() {
        String title = getString(R.string.online_qa_coin_title_notice);
        // The body text puts the session's onlineQaCoin amount into the done_notice format string;
        // the dialog has only one button.
        String body = String.format(getString(R.string.online_qa_coin_done_notice), 
                UserSession.getInstance().onlineQaCoin);
        String sure = getString(R.string.online_qa_publish_sure);
        DialogInterface.OnClickListener rightListener = new OnlineQaConfirmListener(this);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(body);
        builder.setTitle(title);
        builder.setPositiveButton(sure, rightListener);
        builder.create().show();
    }
    
    /**
     * 显示进度对话框
     */
    public final void showProgressDialog() {
        // Joins the shared loading dialog as a request's onNetStart does, so one
        // hideProgressDialog balances it.
        if (!isFinishing()) {
            // Plain loads have no message or cancel listener; a later onNetStart reuses this
            // dialog rather than setting them.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
                progressDialog.show();
            }
            progressCount ++;
        }
    }

    /**
     * 隐藏进度对话框
     */
    public final void hideProgressDialog() {
    	// A missing dialog means nothing is showing, so the count is reset to zero to keep a stray
    	// hide from leaving it negative.
    	if (progressDialog == null) {
    		progressCount = 0; 
        } else {
            progressCount --;
            // Example: two overlapping loads raise the count to 2; the first hide leaves 1 and the
            // dialog stays, the second reaches 0 and dismisses it.
            if (progressCount <= 0) {
            	progressCount = 0;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }
    }
    
    /**
     * 分享到第三方平台，没有token时请求绑定
     * 
     * @param thirdType 第三方类型
     */
    public final void shareToThirdParty(String coin, int thirdType, String urlPic) {
    	// A non-empty token sends the share at once; the coin value goes into the share_def format
    	// and the result is appended after urlPic.
    	if (!"".equals(thirdToken)) {
	    	String sendContent = urlPic + String.format(getString(R.string.share_def), coin);
			NetRequest request = RequestFactory.thirdPartyShare(UserSession.getInstance().getWoid(), thirdType, sendContent, 
	    			thirdToken, "", "", "");
			request.showLoading(getString(R.string.loading));
			request.execute(netRequest);
    	} else {
    		// With no token the bind request always uses type 0, whatever thirdType was passed;
    		// the bind result then opens the web page handled in onNetComplete.
    		NetRequest request = RequestFactory.thirdPartyBind(0, 
    				UserSession.getInstance().getWoid());
        	request.showLoading(getString(R.string.loading));
        	request.execute(netRequest);
    	}
    }
    
    /**
     * 分享到第三方平台，没有token时请求绑定
     * 
     * @param thirdType 第三方类型
     */
    public final void shareToThirdPartyWithFlag(String coin, int thirdType, String urlPic) {
    	// Same flow as shareToThirdParty, except the share request is built by
    	// thirdPartyShareWithFlag.
    	if (!"".equals(thirdToken)) {
	    	String sendContent = urlPic + String.format(getString(R.string.share_def), coin);
			NetRequest request = RequestFactory.thirdPartyShareWithFlag(UserSession.getInstance().getWoid(), thirdType, sendContent, 
	    			thirdToken, "", "", "");
			request.showLoading(getString(R.string.loading));
			request.execute(netRequest);
    	} else {
    		NetRequest request = RequestFactory.thirdPartyBind(0, 
    				UserSession.getInstance().getWoid());
        	request.showLoading(getString(R.string.loading));
        	request.execute(netRequest);
    	}
    }
    
    public final void showCoinGetPage(int coin) {
        // Type 3 and the coin amount go straight to CoinShowActivity through startActivity, so
        // pending requests are not cancelled first.
        Intent intent = new Intent(this, CoinShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putInt("coin", coin);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    /**
	 * 加好友获得金币
	 */
	public final void awardShareCoin() {
		// Example with addFriendCoin 10 and addFriendCoinAll 50: calls at 0, 10, 20 and 30 pass
		// this check and each shows a toast and adds 10; at 40 the equality branch runs; at 50
		// neither branch runs and nothing is awarded.
		if (UserSession.getInstance().addFriendCoinCurrent < UserSession.getInstance().addFriendCoinAll - UserSession.getInstance().addFriendCoin) {
            this.showCoinToast(UserSession.getInstance().addFriendCoin);
            UserSession.getInstance().addFriendCoinCurrent = UserSession.getInstance().addFriendCoinCurrent + UserSession.getInstance().addFriendCoin;
            UserSession.getInstance().coin += UserSession.getInstance().addFriendCoin;
            UserSession.getInstance().coinToday += UserSession.getInstance().addFriendCoin;
        } else if (UserSession.getInstance().addFriendCoinCurrent == UserSession.getInstance().addFriendCoinAll - UserSession.getInstance().addFriendCoin) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putInt("coin", UserSession.getInstance().addFriendCoinAll);
            bundle.putString("title", getResources().getString(R.string.coin_addfri_get_all_title));
            bundle.putString("content", getResources().getString(R.string.coin_addfri_get_all));
            this.startActivityWithLoginCheck(CoinShowActivity.class, bundle);
            UserSession.getInstance().addFriendCoinCurrent = UserSession.getInstance().addFriendCoinCurrent + UserSession.getInstance().addFriendCoin;
            UserSession.getInstance().coin += UserSession.getInstance().addFriendCoin;
            UserSession.getInstance().coinToday += UserSession.getInstance().addFriendCoin;
        }
	}
	
	/**
	 * 专题评论
	 */
	protected final void awardTopicCommentCoin() {
		// Same cap rule as awardShareCoin, using the topic-comment counters and the topiccomment
		// strings.
		if (UserSession.getInstance().topicCommentCoinCurrent < UserSession.getInstance().topicCommentCoinAll - UserSession.getInstance().topicCommentCoin) {
            this.showCoinToast(UserSession.getInstance().topicCommentCoin);
            UserSession.getInstance().topicCommentCoinCurrent = UserSession.getInstance().topicCommentCoinCurrent + UserSession.getInstance().topicCommentCoin;
            UserSession.getInstance().coin += UserSession.getInstance().topicCommentCoin;
            UserSession.getInstance().coinToday += UserSession.getInstance().topicCommentCoin;
        } else if (UserSession.getInstance().topicCommentCoinCurrent == UserSession.getInstance().topicCommentCoinAll - UserSession.getInstance().topicCommentCoin) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putInt("coin", UserSession.getInstance().topicCommentCoinAll);
            bundle.putString("title", getResources().getString(R.string.coin_topiccomment_get_all_title));
            bundle.putString("content", getResources().getString(R.string.coin_topiccomment_get_all));
            this.startActivityWithLoginCheck(CoinShowActivity.class, bundle);
            UserSession.getInstance().topicCommentCoinCurrent = UserSession.getInstance().topicCommentCoinCurrent + UserSession.getInstance().topicCommentCoin;
            UserSession.getInstance().coin += UserSession.getInstance().topicCommentCoin;
            UserSession.getInstance().coinToday += UserSession.getInstance().topicCommentCoin;
        }
	}
	
	/**
	 * 评论
	 */
	public final void awardCommentCoin() {
		// Same cap rule as awardShareCoin, using the comment counters and the comment strings.
		if (UserSession.getInstance().commentCoinCurrent < UserSession.getInstance().commentCoinAll - UserSession.getInstance().commentCoin) {
            this.showCoinToast(UserSession.getInstance().commentCoin);
            UserSession.getInstance().commentCoinCurrent = UserSession.getInstance().commentCoinCurrent + UserSession.getInstance().commentCoin;
            UserSession.getInstance().coin += UserSession.getInstance().commentCoin;
            UserSession.getInstance().coinToday += UserSession.getInstance().commentCoin;
        } else if (UserSession.getInstance().commentCoinCurrent == UserSession.getInstance().commentCoinAll - UserSession.getInstance().commentCoin) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putInt("coin", UserSession.getInstance().commentCoinAll);
            bundle.putString("title", getResources().getString(R.string.coin_comment_get_all_title));
            bundle.putString("content", getResources().getString(R.string.coin_comment_get_all));
            this.startActivityWithLoginCheck(CoinShowActivity.class, bundle);
            UserSession.getInstance().commentCoinCurrent = UserSession.getInstance().commentCoinCurrent + UserSession.getInstance().commentCoin;
            UserSession.getInstance().coin += UserSession.getInstance().commentCoin;
            UserSession.getInstance().coinToday += UserSession.getInstance().commentCoin;
        }
	}
	
	
	public final void openPetHistory(int woid) {
		// The user's own id switches to tab 2 of ShareMainActivity; any other id opens the history
		// list with that id under itWoid.
		if (UserSession.getInstance().getWoid() == woid) {
			Bundle bundle = new Bundle();
			bundle.putInt("currentTab", 2);
			ActivityLauncher.switchToActivity(this, ShareMainActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("itWoid", woid);
			startActivityWithLoginCheck(PetHisListActivity.class, bundle);
		}
		
	}
	
	public final void openWebPage(String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		// The URL is passed under the "url" key and, through startActivityWithLoginCheck, pending
		// requests are cancelled first.
		startActivityWithLoginCheck(WebActivity.class, bundle);
	}
	
	
	/**
     * 获取屏幕宽度
     * 
     * @return 屏幕宽度
     */
    public final int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reports the pixel width of the default display in its current orientation.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
    
    /**
     * 生成带当前时间戳的字串
     * 
     * @param id 前缀
     * @return 前缀加时间戳
     */
    private static String appendTimestamp(String id) {
        // A null prefix yields only the millisecond value; for example "webpage" with a clock of
        // 123 yields "webpage123".
        return id == null ? String.valueOf(System.currentTimeMillis()) : id + System. 
        		currentTimeMillis();
    }
    
    /**
     * 分享应用到微信朋友
     * 
     * @param description 描述
     * @param url 网页地址，为空时使用应用下载地址
     */
    protected final void shareAppToWeixinSession(String description, String url) {
    	// When weixinApi.a() returns false, no message is built and the share_no_weixin toast is
    	// shown instead.
    	if (weixinApi.a()) {
    		// A null or empty URL is replaced by a fixed web address.
    		if (url == null || "".equals(url)) {
    			url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.jalnotia&g_f=995721";
    		}
    		WXWebpageObject webpage = new WXWebpageObject();
    	    webpage.webpageUrl = url;
    	    WXMediaMessage msg = new WXMediaMessage(webpage);
    	    msg.title = getString(R.string.app_name);
    	    msg.description = description;
    	    byte[] data;
    	    // The launcher icon is cropped to 70 by 70 and encoded as PNG bytes for the thumbnail.
    	    data = ImageUtils.toPngBytes(ImageUtils.cropCenterRecycling(BitmapLoader.getInstance().getBitmap(
    				R.drawable.ic_launcher, this), 70, 70, true), true);
    	    msg.thumbData = data;
    	    com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
    	    req.a_3 = appendTimestamp("webpage");
    	    req.c = msg;
    	    req.d = 0;
    	    weixinApi.a(req);
    	    // This session variant records shareFrom 4 and sets req.d to 0; the timeline variant
    	    // below uses 6 and 1.
    	    UserSession.getInstance().shareFrom = 4;
    	} else {
    		showToast(getString(R.string.share_no_weixin));
    	}
    }
    
    /**
     * 分享应用到微信朋友圈
     * 
     * @param title 标题
     * @param url 网页地址，为空时使用应用下载地址
     */
    protected final void shareAppToWeixinTimeline(String title, String url) {
    	// Same checks as the session variant; here the caller's title is used and the description
    	// is left empty.
    	if (weixinApi.a()) {
    		if (url == null || "".equals(url)) {
    			url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.jalnotia&g_f=995721";
    		}
    		WXWebpageObject webpage = new WXWebpageObject();
    	    webpage.webpageUrl = url;
    	    WXMediaMessage msg = new WXMediaMessage(webpage);
    	    msg.title = title;
    	    msg.description = "";
    	    byte[] data;
    	    data = ImageUtils.toPngBytes(ImageUtils.cropCenterRecycling(BitmapLoader.getInstance().getBitmap(
    				R.drawable.ic_launcher, this), 70, 70, true), true);
    	    msg.thumbData = data;
    	    com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
    	    req.a_3 = appendTimestamp("webpage");
    	    req.c = msg;
    	    req.d = 1;
    	    weixinApi.a(req);
    	    UserSession.getInstance().shareFrom = 6;
    	} else {
    		showToast(getString(R.string.share_no_weixin));
    	}
    }
    
    /**
     * 分享网页到微信朋友圈
     * 
     * @param shareKey 分享标识
     * @param mBitmap 图片
     * @param webpageUrl 网址
     * @param mTitle 标题
     */
    protected final void shareWebpageToWeixinTimeline(String shareKey, Bitmap mBitmap, 
    		String webpageUrl, String mTitle) {
    	// A key already in timelineShared stops the share with a toast before lastShareKey is
    	// changed.
    	if (UserSession.getInstance().timelineShared.contains(shareKey)) {
    		showToast(getString(R.string.share_pinfan_notice));
    		return;
    	}
		// lastShareKey is recorded even when the call below returns false and the share does not
		// go out.
		UserSession.getInstance().lastShareKey = shareKey;
    	if (weixinApi.a()) {
    		UserSession.getInstance().shareFrom = 6;
    		WXWebpageObject webpage = new WXWebpageObject();
    	    webpage.webpageUrl = webpageUrl;
    	    WXMediaMessage msg = new WXMediaMessage(webpage);
    	    msg.title = mTitle;
    	    msg.description = "";
    	    byte[] data;
    	    // A usable caller bitmap is cropped to 70 by 70; a null or recycled one is replaced by
    	    // the icon_small bitmap, which is not cropped.
    	    if (mBitmap != null && !mBitmap.isRecycled()) {
    			mBitmap = ImageUtils.cropCenterRecycling(mBitmap, 70, 70, false);
    		} else {
    			mBitmap = BitmapLoader.getInstance().getBitmap(R.drawable.icon_small, this);
    		}
    	    data = ImageUtils.toPngBytes(mBitmap, false);
    	    msg.thumbData = data;
    	    com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
    	    req.a_3 = appendTimestamp("webpage");
    	    req.c = msg;
    	    req.d = 1;
    	    weixinApi.a(req);
    	} else {
    		showToast(getString(R.string.share_no_weixin));
    	}
	}
    
    /**
     * 分享网页到微信好友
     * 
     * @param shareKey 分享标识
     * @param mBitmap 图片
     * @param webpageUrl 网址
     * @param mContent 内容
     * 
     */
    protected final void shareWebpageToWeixinSession(String shareKey, Bitmap mBitmap, 
    		String webpageUrl, String mContent) {
    	// Duplicates are checked against sessionShared here rather than the timeline set, so the
    	// same key can still go once to each target.
    	if (UserSession.getInstance().sessionShared.contains(shareKey)) {
    		showToast(getString(R.string.share_pinfan_notice));
    		return;
    	}
		UserSession.getInstance().lastShareKey = shareKey;
    	if (weixinApi.a()) {
    		UserSession.getInstance().shareFrom = 4;
    		WXWebpageObject webpage = new WXWebpageObject();
    	    webpage.webpageUrl = webpageUrl;
    	    WXMediaMessage msg = new WXMediaMessage(webpage);
    	    msg.title = getString(R.string.app_name);
    	    msg.description = mContent;
    	    byte[] data;
    	    // Same thumbnail rule as the timeline variant: a crop when the bitmap is usable,
    	    // icon_small otherwise.
    	    if (mBitmap != null && !mBitmap.isRecycled()) {
    			mBitmap = ImageUtils.cropCenterRecycling(mBitmap, 70, 70, false);
    		} else {
    			mBitmap = BitmapLoader.getInstance().getBitmap(R.drawable.icon_small, this);
    		}
    	    data = ImageUtils.toPngBytes(mBitmap, false);
    	    msg.thumbData = data;
    	    com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
    	    req.a_3 = appendTimestamp("webpage");
    	    req.c = msg;
    	    req.d = 0;
    	    weixinApi.a(req);
    	} else {
    		showToast(getString(R.string.share_no_weixin));
    	}
	}
    
    /**
     * 分享网页(含缓存)到微信朋友圈
     * 
     * @param shareKey 分享标识
     * @param imgUrl 图片网址
     * @param imgSize 图片压缩大小
     * @param webpageUrl 网址
     * @param mTitle 标题
     */
    public final void shareWebpageWithCacheToTimeline(String shareKey, String imgUrl, float imgSize,
    		String webpageUrl, String mTitle) {
    	// Same duplicate and lastShareKey handling as shareWebpageToWeixinTimeline, but the
    	// picture comes from the image cache.
    	if (UserSession.getInstance().timelineShared.contains(shareKey)) {
    		showToast(getString(R.string.share_pinfan_notice));
    		return;
    	}
		UserSession.getInstance().lastShareKey = shareKey;
    	if (weixinApi.a()) {
    		UserSession.getInstance().shareFrom = 6;
    		WXWebpageObject webpage = new WXWebpageObject();
    	    webpage.webpageUrl = webpageUrl;
    	    WXMediaMessage msg = new WXMediaMessage(webpage);
    	    msg.title = mTitle;
    	    msg.description = "";
    	    byte[] data;
    	    // The memory cache is queried by URL and size, with icon_small as the fallback, so the
    	    // result is cropped either way.
    	    Bitmap mBitmap = JalnoTiaApp.getImageCache().getBitmap(imgUrl, CacheLocation.CACHE_MEMORY, imgSize, 
    	    		BitmapLoader.getInstance().getBitmap(R.drawable.icon_small, this));
    	    mBitmap = ImageUtils.cropCenterRecycling(mBitmap, 70, 70, false);
    	    data = ImageUtils.toPngBytes(mBitmap, true);
    	    msg.thumbData = data;
    	    com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
    	    req.a_3 = appendTimestamp("webpage");
    	    req.c = msg;
    	    req.d = 1;
    	    weixinApi.a(req);
    	} else {
    		showToast(getString(R.string.share_no_weixin));
    	}
	}
    
    /**
     * 分享网页(含缓存)到微信朋友
     * 
     * @param shareKey 分享标识
     * @param imgUrl 图片网址
     * @param imgSize 图片压缩大小
     * @param webpageUrl 网址
     * @param mContent 内容
     */
    public final void shareWebpageWithCacheToSession(String shareKey, String imgUrl, float imgSize,
    		String webpageUrl, String mContent) {
    	// Same duplicate and lastShareKey handling as shareWebpageToWeixinSession, with the image
    	// taken from the memory cache.
    	if (UserSession.getInstance().sessionShared.contains(shareKey)) {
    		showToast(getString(R.string.share_pinfan_notice));
    		return;
    	}
		UserSession.getInstance().lastShareKey = shareKey;
    	if (weixinApi.a()) {
    		UserSession.getInstance().shareFrom = 4;
    		WXWebpageObject webpage = new WXWebpageObject();
    	    webpage.webpageUrl = webpageUrl;
    	    WXMediaMessage msg = new WXMediaMessage(webpage);
    	    msg.title = getString(R.string.app_name);
    	    msg.description = mContent;
    	    byte[] data;
    	    // The cached or fallback bitmap is cropped to 70 by 70 and encoded the same way as in
    	    // the timeline cache variant.
    	    Bitmap mBitmap = JalnoTiaApp.getImageCache().getBitmap(imgUrl, CacheLocation.CACHE_MEMORY, imgSize, 
    	    		BitmapLoader.getInstance().getBitmap(R.drawable.icon_small, this));
    	    mBitmap = ImageUtils.cropCenterRecycling(mBitmap, 70, 70, false);
    	    data = ImageUtils.toPngBytes(mBitmap, true);
    	    msg.thumbData = data;
    	    com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
    	    req.a_3 = appendTimestamp("webpage");
    	    req.c = msg;
    	    req.d = 0;
    	    weixinApi.a(req);
    	} else {
    		showToast(getString(R.string.share_no_weixin));
    	}
	}
    
    /**
     * 腾讯接口可用时在子线程中处理
     */
    public final void runInBackground(final Bundle bundle) {
    	// Without a Tencent handle the call does nothing; otherwise a new thread runs the share
    	// runnable, which gets this activity twice and the bundle.
    	if (tencentApi != null) {
    		new Thread(new TencentShareRunnable(this, this, bundle)).start();
    	}
    }
}
