/*
 * Runs the login screen, where the user signs in with account and password or through Weibo, QQ,
 * WeChat or Douban. The account, Weibo, WeChat and Douban paths send a startStringRequest whose
 * answer comes back in onMsgResponse. A successful Login answer is copied into UserSession and
 * AppConfig, coin and timer messages are scheduled, and the screen either opens RegisterOkActivity
 * or returns to the target screen named in start2 and closes. The target class, its bundle and the
 * finish flag travel in intent extras and are saved and restored when the activity is recreated.
 */
package com.jalnotia.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.exception.WeiboException;
import com.jalnotia.HandlerProvider;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.grow.LevelUpgradeActivity;
import com.jalnotia.activity.sinashare.WeiboUser;
import com.jalnotia.activity.sinashare.WeiboUserApi;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamLogin;
import com.jalnotia.params.ParamThirdLogin;
import com.jalnotia.params.ParamThirdPartyLogin;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.coin.CurrentCoreData;
import com.jalnotia.response.main.Login;
import com.jalnotia.response.main.ThirdPartyLogin;
import com.jalnotia.response.tag.WeiXinLoginResp;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.Suite;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.yuntongxun.ImManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 登陆界面
 * 
 */
@SuppressLint("HandlerLeak")
public class UserCenterLoginActivity extends BaseActivity implements ImManager.RegistListener {

	/**
	 * Set by start2 only when the caller is not finished at once; onNewIntent later finishes it.
	 * Being static, it holds the most recent such caller.
	 */
	private static Activity previousActivity;

	View                         lineView;
	private EditText             usernameEdit, passwordEdit;
	private View loginButton;
	View registerButton,findPasswordButton;
	private boolean              finishPreviousActivity;
	private Class<Activity>      targetActivityClass;
	private Bundle               passToNextBundle;
	private InputMethodManager   inputMethodManager;
	View rootLayout;
	View topLayout;
	private com.tencent.mm.sdk.f.a wxApi;

	private View                 weiboButton;
	private View                 qqButton;
	private View                 weixinButton;
	private View                 doubanButton;
	String                       weiboUid;
	/**
	 * The Weibo token, expiry and uid are filled by WeiboAuthListener and read again inside its
	 * user-info callback to build the login request.
	 */
	String                       weiboAccessToken = "";
	String                       weiboExpiresIn = "";
	private com.sina.weibo.sdk.a.b             weiboToken;
	private a_2                weiboAuth;
	private com.sina.weibo.sdk.a.a.a              weiboSsoHandler;
	
	Handler handler = new UserCenterQqLoginHandler(this);

	/**
	 * Receives the Weibo authorization bundle; the values are stored on the activity, and only if
	 * the token passes its a() check is the Weibo user fetched to complete a THIRDLOGINWEIBO
	 * request.
	 */
	final class WeiboAuthListener implements com.sina.weibo.sdk.a.c {

		@Override
		public void a(final Bundle values) {
			weiboAccessToken = values.getString("access_token");
			weiboExpiresIn = values.getString("expires_in");
			weiboUid = values.getString("uid");
			weiboToken = new com.sina.weibo.sdk.a.b(weiboAccessToken, weiboExpiresIn);
			if (weiboToken.a()) {
				WeiboUserApi weiboInfoImpl = new WeiboUserApi(UserCenterLoginActivity.this, "YOUR_WEIBO_APP_KEY", weiboToken);
				// parseLong throws NumberFormatException when uid is null or not numeric.
				long uid = Long.parseLong(weiboUid);
				weiboInfoImpl.requestUser(uid, new com.sina.weibo.sdk.net.e() {
					@Override
					public void a(String response) {
						// An empty response, or one WeiboUser.parse turns into null, ends the flow
						// with no request and no message.
						if (!TextUtils.isEmpty(response)) {
							WeiboUser weiboInfo = WeiboUser.parse(response);
							if (weiboInfo != null) {
								ParamThirdLogin login = new ParamThirdLogin();
								login.thirdUId = weiboUid;
								login.token = weiboAccessToken;
								login.expiresTime = weiboExpiresIn;
								login.thirdUName = weiboInfo.userName;
								login.thirdUIcon = weiboInfo.iconUrl;
								startStringRequest(ServiceMap.THIRDLOGINWEIBO, login, AppConfig.indicatorPositions);
							}
						}
					}

					// A failed user request sends nothing, and the screen stays as it is.
					@Override
					public void a(WeiboException e) {

					}
				});
			}
		}
	}

	/**
	 * Opens this screen for a result with request code 6000, passing the bundle to hand on, the
	 * target activity class, and whether the caller is finished first. When
	 * finishedPreviousActivity is false the caller is kept in previousActivity so onNewIntent can
	 * close it.
	 */
	public static void start2(Activity context, boolean finishedPreviousActivity, Class<? extends Activity> target, Bundle bundle) {
		Intent intent = new Intent(context, UserCenterLoginActivity.class);
		intent.putExtra("passToNextActivityBundle", bundle);
		if (!finishedPreviousActivity) {
			previousActivity = context;
		}
		intent.putExtra("finishPreviousActivity", finishedPreviousActivity);
		intent.putExtra("where", target);
		context.startActivityForResult(intent, 6000);
	}

	/**
	 * The keyboard is hidden through whichever field has focus; when neither has it, the username
	 * field is used.
	 */
	private void hideKeyboard() {
		if (passwordEdit.isFocused()) {
			CommonUtils.hideKeyboard(inputMethodManager, passwordEdit);
		} else {
			CommonUtils.hideKeyboard(inputMethodManager, usernameEdit);
		}
	}

	/**
	 * Sends a score event of type "login"; called when the day's login score is 0 and after a
	 * registration in onNewIntent.
	 */
	private void requestUserAdd() {
		startStringRequest(ServiceMap.USCOREADD, ParamFactory.createScoreType("login"), AppConfig.indicatorSizes);
	}

	/**
	 * Opens LevelUpgradeActivity only when the pending level is above 0; called by CoinShowHandler
	 * after the coin screen has been started.
	 */
	protected final void showLevelUpgrade() {
		int level = UserSession.getInstance().getPendingLevel();
		if (level > 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("level", level);
			qStartActivity(LevelUpgradeActivity.class, bundle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is handed to the Weibo SSO handler so the authorization started from the
		// Weibo button can complete.
		if (weiboSsoHandler != null) {
			weiboSsoHandler.a(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before any button action, so it does not stay over the dialogs or
		// screens that follow.
		hideKeyboard();
		switch (v.getId()) {
			case R.id.tv_login:
				Editable acount = usernameEdit.getText();
				Editable password = passwordEdit.getText();
				String acountString = acount.toString();
				String passwordString = password.toString();
				// The empty account is checked before the empty password, so at most one notice
				// dialog shows; with both filled a LOGIN request carries them as woName and
				// password.
				if (TextUtils.isEmpty(acountString)) {
					CommonUtils.showConfirmDialog(this, getResources().getString(R.string.login_emptynotice1), getResources().getString(R.string.register_notice), null);
				} else if (TextUtils.isEmpty(passwordString)) {
					CommonUtils.showConfirmDialog(this, getResources().getString(R.string.login_emptynotice2), getResources().getString(R.string.register_notice), null);
				} else {
					ParamLogin loginParam = new ParamLogin();
					loginParam.woName = acountString;
					loginParam.password = passwordString;
					startStringRequest(ServiceMap.LOGIN, loginParam, AppConfig.indicatorPositions);
				}
				break;
			case R.id.ib_register:
				qStartActivity(RegisterActivity.class, null);
				break;
			case R.id.tv_find_pwd:
				qStartActivity(FindPasswordActivity.class, null);
				break;
			case R.id.lay_qq:
				// A new listener is made for each click. If the QQ API's b() is true, a() is
				// called with no arguments and b() is checked again; the login call a(...) runs
				// only when b() is then false.
				UserCenterQqLoginListener qqLoginListener=new UserCenterQqLoginListener(this);
				if (!ShareHelper.getInstance().tencentApi.b()) {
					ShareHelper.getInstance().tencentApi.a(UserCenterLoginActivity.this, "all", qqLoginListener);
				} else {
					ShareHelper.getInstance().tencentApi.a();
					if (!ShareHelper.getInstance().tencentApi.b()) {
						ShareHelper.getInstance().tencentApi.a(UserCenterLoginActivity.this, "all", qqLoginListener);
					}	
				}
				break;
			case R.id.lay_weixin:
				// When wxApi.a() is false, the weixin_uninstall toast shows. Otherwise a request
				// with its scope and state strings is sent and loginType becomes 1; the server
				// login is finished later in onResume.
				if (wxApi.a()) {
					com.tencent.mm.sdk.modelmsg.c.a req = new com.tencent.mm.sdk.modelmsg.c.a();
					req.c = "snsapi_userinfo";
					req.d = "wechat_sdk_jalnotia";
					wxApi.a(req);
					UserSession.getInstance().loginType = 1;
				} else {
					showToast(getString(R.string.weixin_uninstall));
				}
				break;
			case R.id.lay_weibo:
				// The auth result reaches WeiboAuthListener, which relies on onActivityResult
				// forwarding the SSO reply.
				if (weiboSsoHandler != null) {
					weiboSsoHandler.a(new WeiboAuthListener());
				}
				break;
			case R.id.lay_douban:
				// Only the company code is sent; the server's THIRDPARTYLOGIN reply carries a URL
				// that onMsgResponse opens in a web view.
				ParamThirdPartyLogin doubanLogin = new ParamThirdPartyLogin();
				doubanLogin.thirdType = Suite.Company.DOUBAN.getValue();
				startStringRequest(ServiceMap.THIRDPARTYLOGIN, doubanLogin, AppConfig.indicatorPositions);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_login_new);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		UserSession.loginStatus = 0;
		Intent intent = getIntent();
		// Without the extra the flag defaults to true, so onNewIntent never finishes a previous
		// activity for such a launch.
		finishPreviousActivity = intent.getBooleanExtra("finishPreviousActivity", true);
		// Unchecked cast from the serializable extra; null means there is no screen to return to
		// after login.
		targetActivityClass = (Class<Activity>) intent.getSerializableExtra("where");
		passToNextBundle = intent.getBundleExtra("passToNextActivityBundle");
		lineView = findViewById(R.id.line);
		rootLayout = findViewById(R.id.lay_root);
		topLayout = findViewById(R.id.lay_top);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		loginButton = findViewById(R.id.tv_login);
		registerButton = findViewById(R.id.ib_register);
		weiboButton = findViewById(R.id.lay_weibo);
		qqButton = findViewById(R.id.lay_qq);
		weixinButton = findViewById(R.id.lay_weixin);
		doubanButton = findViewById(R.id.lay_douban);
		findPasswordButton = findViewById(R.id.tv_find_pwd);
		weiboAuth = new a_2(this, "YOUR_WEIBO_APP_KEY", "http://login.example/thirdPartyLogin/sinaweibo.html", null);
		// The SSO handler is built here, before any click or activity result can reach it.
		weiboSsoHandler = new com.sina.weibo.sdk.a.a.a(this, weiboAuth);
		// The WeChat API is created and then registered with the same app id before the WeChat
		// button can send a request.
		wxApi = com.tencent.mm.sdk.f.c.a(this, "YOUR_WEIXIN_APP_ID");
		wxApi.a("YOUR_WEIXIN_APP_ID");
		// The layout listener is attached to the root view and runs on every layout pass of this
		// screen.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new UserCenterLoginLayoutListener(this));
		
		UserSession.getInstance().loggedIn = true;
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		doubanButton.setOnClickListener(this);
		findPasswordButton.setOnClickListener(this);
		// After recreation the saved values replace those read from the intent, including the text
		// typed into both fields.
		if (savedInstanceState != null) {
			usernameEdit.setText(savedInstanceState.getString("acount"));
			passwordEdit.setText(savedInstanceState.getString("password"));
			finishPreviousActivity = savedInstanceState.getBoolean("finishPreviousActivity", true);
			targetActivityClass = (Class<Activity>) savedInstanceState.getSerializable("where");
			passToNextBundle = savedInstanceState.getBundle("passToNextActivityBundle");
		}
	}

	@Override
	public void onMsgResponse(ServiceMap tag, Data data) {
		// The four login tags share the Login response shape; THIRDPARTYLOGIN has its own and is
		// handled below.
		if (tag == ServiceMap.LOGIN || tag == ServiceMap.THIRDLOGINWEIBO || tag == ServiceMap.THIRDLOGINQQ || tag==ServiceMap.THIRDLOGINWEIXIN) {
			Login response = (Login) data;
			// Code 0 means success; any other code shows its desc in a dialog, and a null response
			// shows nothing.
			if (response != null && response.bstatus.code == 0) {
				UserSession.getInstance().setUser(response.user);
				UserSession.getInstance().setInviteCode(response.user.invicode);
				UserSession.getInstance().setWtype(response.user.wtype);
				UserSession.getInstance().setBindDogTag(response.user.binddogtag);
				// Chat credentials go into static AppConfig fields, and ImManager is started only
				// when the chat key is non-empty.
				AppConfig.chatKey = response.chataccount.chatkey;
				AppConfig.chatToken = response.chataccount.chattoken;
				AppConfig.voipAccount = response.chataccount.voipaccount;
				AppConfig.voipPassword = response.chataccount.voipwd;
				if (!TextUtils.isEmpty(AppConfig.chatKey)) {
					ImManager.getInstance().init(this);
				}

				// These are equals checks against "", so a null city name counts as set. When both
				// the server's and the session's names are set, the session city is sent with
				// USERSETCITY, and setCityName stores the same value again.
				if (!"".equals(response.user.cityname)) {
					if (!"".equals(UserSession.getInstance().getCityName())) {
						startStringRequest(ServiceMap.USERSETCITY, ParamFactory.createUserCity(UserSession.getInstance().getToken(), UserSession.getInstance().getUserKey(), UserSession.getInstance().getCityName()),
								AppConfig.indicatorSizes);
						UserSession.getInstance().setCityName(UserSession.getInstance().getCityName());
					}
				}
				
				// growthLevel and growth replace session values only when present; applyGrowth
				// runs either way.
				if(response.growthLevel != null){
					UserSession.getInstance().setGrowthLevel(response.growthLevel);
				}
				
				UserSession.getInstance().setLevel(response.user.level);
				UserSession.getInstance().setGrowthValue(response.user.growthvalue);
				if(response.growth != null){
					UserSession.getInstance().setGrowth(response.growth);
				}
				UserSession.getInstance().applyGrowth();
				//设置金币状态
				if(response.current != null){
					// With coin data present, the day's data and the total are stored and applied,
					// then each check below schedules its own message.
					CurrentCoreData currentCoreData = response.current;
					long duration = response.duration;
					int duoshuo = response.total;
					
					//当日金币
					UserSession.getInstance().setCurrent(currentCoreData);
					
					//累计金币
					UserSession.getInstance().setTotal(duoshuo);
					
					UserSession.getInstance().applyCurrent();
					
					// The handler is made for every login with coin data but receives a message
					// only in the login-score branch.
					CoinShowHandler showCoinHandler = new CoinShowHandler(this, currentCoreData);
					// A duration score of 0 posts 902 to the app handler after 300000 ms, which is
					// five minutes.
					if(currentCoreData.duration.score == 0){
						HandlerProvider provider = (HandlerProvider)JalnoTiaApp.getAppContext();
						provider.getHandler().sendEmptyMessageDelayed(902, 300000L);
					}
					// A login score of 0 posts 904 to CoinShowHandler after 2000 ms and also sends
					// the login score event.
					if(currentCoreData.login.score == 0){
						//显示登录签到的金币获得情况
						showCoinHandler.sendEmptyMessageDelayed(904, 2000L);
						
						requestUserAdd();
						
					}
					if(duration > 0){
						HandlerProvider provider = (HandlerProvider)JalnoTiaApp.getAppContext();
						// duration is in seconds: 120 gives 120000 ms before 903 is posted.
						provider.getHandler().sendEmptyMessageDelayed(903, duration * 1000);
					}
				}
				
				// A hasProfile other than 1 opens RegisterOkActivity and leaves this screen open.
				// Otherwise the target, if any, is brought back with its bundle whichever way the
				// finish flag is set, and this screen finishes.
				if (response.user.hasProfile != 1) {
					qStartActivity(RegisterOkActivity.class, null);
				} else {
					if (targetActivityClass != null && finishPreviousActivity) {
						qBackToActivity(targetActivityClass, passToNextBundle);
					} else if (targetActivityClass != null && !finishPreviousActivity) {
						qBackToActivity(targetActivityClass, passToNextBundle);
					}
					finish();
				}
			} else if (response != null) {
				CommonUtils.showConfirmDialog(this, response.bstatus.desc, getResources().getString(R.string.register_notice), null);
			}
		} else if (tag == ServiceMap.THIRDPARTYLOGIN) {
			ThirdPartyLogin res = (ThirdPartyLogin) data;
			// The reply's loginUrl opens in a web view for a result with request code 2.
			qOpenWebViewForResult(res.loginUrl, getString(R.string.login_msg_third_party_title), 2, Suite.Company.QQ);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Any new intent closes this screen. A true register extra first adds the registration
		// bonus to coin and coinTotal, sends the score event and posts 906 after one second.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				boolean isRegisterIntent = bundle.getBoolean("register");
				if(isRegisterIntent){//注册
					Handler showCoinHandler = new UserCenterCoinHandler(UserCenterLoginActivity.this);
					UserSession.getInstance().coinTotal += UserSession.getInstance().getRegisterBonus();
					UserSession.getInstance().coin += UserSession.getInstance().getRegisterBonus();
					requestUserAdd();
					showCoinHandler.sendEmptyMessageDelayed(906, 1000L);
				}
			}
		}
		// The target, if any, is brought back, and the caller kept by start2 is finished only when
		// the finish flag is false.
		if (targetActivityClass != null) {
			qBackToActivity(targetActivityClass, passToNextBundle);
		}
		if (!finishPreviousActivity && previousActivity != null) {
			previousActivity.finish();
		}
		finish();
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The keyboard is hidden on pause, so it is not left open when the screen leaves the
		// foreground.
		hideKeyboard();
	}

	@Override
	public void onRegistResult(int resultCode, String reason) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the session holds an address, it is fetched with a GET; a 200 body is parsed as
		// WeiXinLoginResp, and its openid and access_token go into a THIRDLOGINWEIXIN request with
		// a fixed expiry, name and icon.
		if (!TextUtils.isEmpty(UserSession.getInstance().accessTokenUrl)) {
			String url=UserSession.getInstance().accessTokenUrl;
			HttpGet get = new HttpGet(url);
			try {
				HttpResponse response = new DefaultHttpClient().execute(get);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String strResult = EntityUtils.toString(response.getEntity());
					if (!TextUtils.isEmpty(strResult)) {
						WeiXinLoginResp res = JSON.parseObject(strResult, WeiXinLoginResp.class);
						ParamThirdLogin login = new ParamThirdLogin();
						login.thirdUId = res.openid;
						login.token = res.access_token;
						login.expiresTime = "15552000";
						login.thirdUName = "闻闻";
						login.thirdUIcon = "http://icons.example/icon/default.png";
						startStringRequest(ServiceMap.THIRDLOGINWEIXIN, login, AppConfig.indicatorPositions);
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
			// The address is cleared whatever the outcome, so a later resume does not fetch it
			// again.
			UserSession.getInstance().accessTokenUrl = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The typed fields and routing values are saved under the same keys that onCreate reads
		// back.
		outState.putString("acount", usernameEdit.getText().toString());
		outState.putString("password", passwordEdit.getText().toString());
		outState.putBoolean("finishPreviousActivity", finishPreviousActivity);
		outState.putSerializable("where", targetActivityClass);
		outState.putBundle("passToNextActivityBundle", passToNextBundle);
		super.onSaveInstanceState(outState);
	}

}
