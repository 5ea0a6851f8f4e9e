/*
 * Login screen that accepts a username and password or a Weibo, QQ or Douban sign-in, then
 * forwards to the screen the caller named. start puts the target class, its bundle and the
 * finishPrevious flag into the Intent, and onCreate reads them back; onSaveInstanceState and
 * onCreate carry them across recreation. onClick sends requests through networkHandler.
 * onNetworkResponse handles LOGIN, FINDPWD, THIRDPARTYLOGIN and THIRDLOGIN replies by saving user
 * and chat data into UserSession and AppConfig, then opening either the target or the profile
 * screen. previousActivity is static, so every instance shares it.
 */
package com.jalnotia.activity.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.weibo.sdk.android.a_2;
import com.jalnotia.BaseApplication;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.config.AppConfig;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.controls.FindPwdByEmail;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.CurrentCoreData;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.Login;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.ThirdPartyLogin;
import com.jalnotia.net.response.WenWenInfo;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.Suite.Company;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.WeiboAuthHelper;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.yuntongxun.ChatManager;

public class UserCenterLogin extends BaseActivity {

	/** 传递之前退出的activity 重新登陆后回到此界面 */
	private Class nextActivityClass;
	/** 是否是当前活动中登陆的,是-退出,否-跳转后不退出 */
	private boolean finishPrevious;
	/** 传递之前退出的intent 跳转到下个activity */
	private Bundle nextActivityBundle;

	/** UI */
	private EditText usernameInput, passwordInput;
	private View loginButton, registerButton, weiboButton, qqButton, doubanButton, findPwdButton;

	long startTime;

	/** weibo */
	private com.weibo.sdk.android.e weiboAuthInfo;
	private WeiboAuthHelper weiboShare;
	a_2 weiboCallback;

	String savedAccount = "";
	String savedPassword = "";
	String pendingId = "";
	String pendingText = "";
	String pendingTitle = "";

	/**
	 * Static so that start can hand its caller to the instance it launches; it is assigned only
	 * when finishPrevious is false and is not reset here, so a later start with finishPrevious
	 * true keeps the older reference.
	 */
	private static Activity previousActivity;

	/**
	 * Runs startActivityForResult on the caller with request code 6000, so the caller's own
	 * onActivityResult receives the result. A null where is allowed, and login then forwards
	 * nowhere.
	 */
	public static void start(Activity context, boolean finishPrevious, Class where, Bundle passToNextActivityBundle) {
		Intent intent = new Intent(context, UserCenterLogin.class);
		intent.putExtra("passToNextActivityBundle", passToNextActivityBundle);
		// Only a caller that stays open is remembered, so a third-party login or onNewIntent can
		// finish it later.
		if (!finishPrevious)
			previousActivity = context;
		intent.putExtra("finishPreviousActivity", finishPrevious);
		intent.putExtra("where", where);
		context.startActivityForResult(intent, 6000);
	}

	/** The same as start: the login screen, returning to where after login. */
	public static void startWithLogin(Activity context, boolean finishPrevious, Class where, Bundle passToNextActivityBundle) {
		start(context, finishPrevious, where, passToNextActivityBundle);
	}
	
	/**
	 * Saves the core data and the message total into UserSession, then schedules delayed messages
	 * whose effect depends on the handlers that receive them.
	 */
	private void applyLoginState(CurrentCoreData data, long duration, int total) {
		UserSession.getInstance().requestHandler = networkHandler;
		UserSession.getInstance().saveUserCoreData(data);// 保存核心内容
		UserSession.getInstance().saveWoAnswerMsgNum(total);
		UserSession.getInstance().setMsgDialogUpdate();
		
		// This handler is used only when login.score is 0, to post 904 after 2000 ms.
		Handler handler = new LoginScoreHandler(this, data);

		// When duration.score is 0, message 902 goes to the application handler after 300000 ms,
		// which is five minutes.
		if (data.duration.score == 0) {
			((BaseApplication) JalnoTiaApp.getInstance()).getHandler().sendEmptyMessageDelayed(902, 300000L);
		}

		// When login.score is 0, a completeTask("login") request is also sent along with the
		// delayed 904.
		if (data.login.score == 0) {// 登陆
			handler.sendEmptyMessageDelayed(904, 2000L);
			NetRequest req = RequestFactory.completeTask("login");
			req.execute(networkHandler);
		}

		// The delay is in seconds turned into milliseconds with long arithmetic. For example,
		// duration 60 gives 60000 ms. A duration of 0 or less schedules nothing.
		if (duration > 0) {// Timer
			((BaseApplication) JalnoTiaApp.getInstance()).getHandler().sendEmptyMessageDelayed(903, 1000L * duration);
		}

	}
	
	@Override
	public final void onNetworkResponse(NetworkParam param) {
		ResponseObject obj = param.result;
		ServiceMap method = obj.type;

		if (method == ServiceMap.LOGIN) {
			Login loginInfo = (Login) obj.data;
			// Code 0 means success. Any other code shows the server's desc text and leaves this
			// screen open for another try.
			if (obj.data.bstatus.code == 0) {
				// hasProfile 1 completes the login. Any other value sends the user id to
				// RegisterMsgWrite, and this screen is not finished on that path.
				if (loginInfo.user.hasProfile == 1) {
					// 已完善身份
					UserSession.getInstance().saveIsProfile(loginInfo.user);
					// 保存当前地理位置-区域签到(城市不为空)
					if (!"".equals(loginInfo.user.cityname)) {
						// Area sign-in needs both the user's city and the present city to be
						// non-empty; the stored area city then becomes the present city.
						if (!"".equals(UserSession.getInstance().getPresentCity())) {
							RequestFactory.areaSignIn(UserSession.getInstance().getPresentAddA(),
									UserSession.getInstance().getUserAreaShowPattern(),
									UserSession.getInstance().getPresentCity()).execute(UserCenterLogin.this.networkHandler);
							UserSession.getInstance().setAreaCity(UserSession.getInstance().getPresentCity());
						}
					}
					// 保存聊天账户
					AppConfig.chatKey = loginInfo.chataccount.chatkey;
					AppConfig.chatToken = loginInfo.chataccount.chattoken;
					// voip
					AppConfig.voipAccount = loginInfo.chataccount.voipaccount;
					AppConfig.voipPassword = loginInfo.chataccount.voipwd;
					// 帐号类型
					UserSession.getInstance().saveLoginAccountType(loginInfo.user.wtype);
					// 邀请码
					UserSession.getInstance().saveInviteCode(loginInfo.user.invicode);
					// 设置登陆云通讯相关信息
					if (AppConfig.chatKey != null && !"".equals(AppConfig.chatKey))
						ChatManager.getInstance().login(this);
					// 跳转到哪个activity
					if (nextActivityClass != null && finishPrevious) {
						openActivity(nextActivityClass, nextActivityBundle);
					} else if (nextActivityClass != null && !finishPrevious) {
						ActivityLauncher.launch(UserCenterLogin.this, nextActivityClass, nextActivityBundle);
					}
					
					// Login state is applied only when current is present, and always before
					// finish.
					if(loginInfo.current != null)
						applyLoginState(loginInfo.current,loginInfo.duration,loginInfo.total);
					finish();
				} else {
					// 未完善身份
					Bundle b = new Bundle();
					b.putInt("woId", loginInfo.user.id);
					openActivity(RegisterMsgWrite.class, b);
				}
			} else {
				showMessage(obj.data.bstatus.desc);
			}
		} else if (method == ServiceMap.FINDPWD) {
			Data findPwdInfo = obj.data;
			if (findPwdInfo.bstatus.code == 0) {
				showMessage(getResources().getString(R.string.uc_email_find_password_success));
			} else {
				showMessage(findPwdInfo.bstatus.desc);
			}
		} else if (method == ServiceMap.THIRDPARTYLOGIN) {
			ThirdPartyLogin tpl = (ThirdPartyLogin) obj.data;
			// A THIRDPARTYLOGIN reply opens the server-supplied loginUrl in a web view for a
			// result with request code 2.
			qOpenWebViewForResult(tpl.loginUrl, getString(R.string.login_msg_third_party_title), 2, com.jalnotia.utils.business.Suite.Company.QQ);
		}else if (method == ServiceMap.THIRDLOGIN) {
			WenWenInfo tpl = (WenWenInfo) obj.data;
			// A THIRDLOGIN reply with a null or non-zero bstatus is ignored silently, with no
			// message, unlike LOGIN.
			if(tpl.bstatus != null && tpl.bstatus.code == 0){
				// Ids and token are saved before the profile check, so both branches below have
				// them.
				UserSession.getInstance().saveWitdId(tpl.info.id);
				UserSession.getInstance().saveLastWoID(tpl.tId);
				UserSession.getInstance().saveLoginToken(tpl.token);
				// 保存聊天账户
				AppConfig.chatKey = tpl.chataccount.chatkey;
				AppConfig.chatToken = tpl.chataccount.chattoken;
				// voip
				AppConfig.voipAccount = tpl.chataccount.voipaccount;
				AppConfig.voipPassword = tpl.chataccount.voipwd;
				// 帐号类型
				UserSession.getInstance().saveLoginAccountType(tpl.user.wtype);
				// 设置登陆云通讯相关信息
				if (AppConfig.chatKey != null && !"".equals(AppConfig.chatKey))
					ChatManager.getInstance().login(this);
				if (tpl.info.hasProfile == 1) {
					UserSession.getInstance().saveIsProfile(tpl.info);
					// Unlike password login, this path finishes a remembered caller and always
					// forwards with openActivity.
					if(!finishPrevious && previousActivity != null)
						previousActivity.finish();
					if(nextActivityClass != null)
						openActivity(nextActivityClass, nextActivityBundle);
					
					if(tpl.current != null)
						applyLoginState(tpl.current,tpl.duration,tpl.total);
					finish();
				} else {
					Bundle b = new Bundle();
					b.putInt("woId", tpl.info.id);
					// ifThirdParty tells RegisterMsgWrite that the account came from a third-party
					// login.
					b.putInt("ifThirdParty", 1);
					openActivity(RegisterMsgWrite.class, b);
				}
			}
		}

		// super runs after the handling for every reply type, including those not matched above.
		super.onNetworkResponse(param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login: {
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			// The username is checked first, so only the first empty field is reported.
			if (TextUtils.isEmpty(username)) {
				showMessage(getResources().getString(R.string.username_empty));
			} else if (TextUtils.isEmpty(password)) {
				showMessage(getResources().getString(R.string.pwd_empty));
			} else {
				NetRequest request = RequestFactory.login(username, password);
				request.setLoading(getString(R.string.loading), new boolean[]{});
				request.execute(networkHandler);
				// The keyboard state is toggled only when the input method manager reports active,
				// after the request has been sent.
				InputMethodManager imm = (InputMethodManager) JalnoTiaApp.getInstance().getSystemService(INPUT_METHOD_SERVICE);  
		        if (imm.isActive()) {  
		            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);  
		        }
			}
			break;
		}
		case R.id.tv_find_pwd: {
			// The FindPwdByEmail view is both the dialog's content and an input to
			// FindPwdDialogListener, so that listener can read what was entered.
			FindPwdByEmail view = new FindPwdByEmail(UserCenterLogin.this, null);
			
			String cancelStr = getString(R.string.uc_forget_password);			
			String sureStr = getString(R.string.cancleBtn);
			String refuseStr = getString(R.string.sureBtn);
			CancelDialogListener clickListener1 = new CancelDialogListener(this);
			FindPwdDialogListener clickListener2 = new FindPwdDialogListener(this, view);
			
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			// Not cancelable, so the back key does not close the dialog; only its buttons do.
			builder.setCancelable(false);
			builder.setTitle(cancelStr);
			builder.setView(view);
			builder.setNegativeButton(refuseStr, clickListener2);
			builder.setPositiveButton(sureStr, clickListener1);
			AlertDialog AD = builder.create();
			AD.show();			
			
			break;
		}
		case R.id.ib_register:
			openActivity(Register.class, null);
			break;
		case R.id.iv_weibo:
			// A new helper is made on every tap and kept in weiboShare, so onActivityResult can
			// pass the Weibo result back to it.
			weiboShare = new WeiboAuthHelper(UserCenterLogin.this, weiboAuthInfo);
			if(weiboShare != null)
			weiboShare.authorize(new WeiboLoginListener(UserCenterLogin.this));
			break;
		case R.id.iv_qq: {
			QqLoginListener auth = new QqLoginListener(this);
			if (!ShareMainActivity.qqAuth.b()) {
				ShareMainActivity.qqAuth.a(this, "all", auth);
			} else {
				ShareMainActivity.qqAuth.a();
				if (!ShareMainActivity.qqAuth.b()) {
					ShareMainActivity.qqAuth.a(this, "all", auth);
				}
			}
			break;
		}
		case R.id.iv_douban: {
			// Douban uses no SDK step here; the third-party login request is sent directly with
			// its company value.
			NetRequest req = RequestFactory.thirdPartyLogin(Company.DOUBAN.getValue());
			req.setLoading(getString(R.string.loading), new boolean[]{});
			req.execute(networkHandler);
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only after a Weibo tap has created weiboShare; before that it is
		// null.
		if (null != weiboShare)
		weiboShare.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_login_new);
		// 处理intent
		Intent intent = getIntent();
		// A missing extra defaults to true, the same default used when restoring saved state.
		finishPrevious = intent.getBooleanExtra("finishPreviousActivity", true);
		nextActivityClass = (Class) intent.getSerializableExtra("where");
		nextActivityBundle = intent.getBundleExtra("passToNextActivityBundle");

		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);

		loginButton = findViewById(R.id.tv_login);
		registerButton = findViewById(R.id.ib_register);
		weiboButton = findViewById(R.id.iv_weibo);
		qqButton = findViewById(R.id.iv_qq);
		doubanButton = findViewById(R.id.iv_douban);
		findPwdButton = findViewById(R.id.tv_find_pwd);
		weiboAuthInfo = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "http://app.example/thirdPartyLogin/sinaweibo.html");

		// 处于登陆界面
		UserSession.getInstance().isFristLogin = true;

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		doubanButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);

		// After recreation, saved values override the Intent's values and restore the typed
		// username and password.
		if (savedInstanceState != null) {
			usernameInput.setText(savedInstanceState.getString("acount"));
			passwordInput.setText(savedInstanceState.getString("password"));
			finishPrevious = savedInstanceState.getBoolean("finishPreviousActivity", true);
			nextActivityClass = (Class) savedInstanceState.getSerializable("where");
			nextActivityBundle = savedInstanceState.getBundle("passToNextActivityBundle");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	Handler handler = new LoginHandler(this);

	/**
	 * If the new Intent carries register true, the register score is added to totalScore and
	 * currentScore, a completeTask("login") request is sent, and 909 and 906 are posted. Whatever
	 * the extras, this screen then forwards to the stored target, finishes a remembered caller and
	 * finishes itself.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
		if(intent != null){
			Bundle b = intent.getExtras();
			if(b != null){
				if(b.getBoolean("register")){
					Handler handler = new LoginHandler(this);
					UserSession.getInstance().totalScore += UserSession.getInstance().getRegisterScore();
					UserSession.getInstance().currentScore += UserSession.getInstance().getRegisterScore();
					NetRequest req = RequestFactory.completeTask("login");
					req.execute(networkHandler);
					// Although 906 is posted first, 909 fires first, at 500 ms against 1000 ms.
					handler.sendEmptyMessageDelayed(906, 1000);
					handler.sendEmptyMessageDelayed(909, 500);
				}
	
			}
		}
		if(nextActivityClass != null){
				openActivity(nextActivityClass, nextActivityBundle);		
		}
		if(!finishPrevious && previousActivity != null)
			previousActivity.finish();
		
		finish();
		super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones onCreate reads, including the spelling "acount".
		outState.putString("acount", usernameInput.getText().toString());
		outState.putString("password", passwordInput.getText().toString());
		outState.putBoolean("finishPreviousActivity", finishPrevious);
		outState.putSerializable("where", nextActivityClass);
		outState.putBundle("passToNextActivityBundle", nextActivityBundle);
		super.onSaveInstanceState(outState);
	}

}
