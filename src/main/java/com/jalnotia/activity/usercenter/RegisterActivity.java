/*
 * Registration screen that checks a phone number, password and four-character code, asks the
 * server to send a code to the number (GETSENDUKEY), and submits the registration
 * (GETREGISTERBYPHONE). Clicks on the send-code button, the register button and the back layout
 * all go through onClick, which checks connectivity and the input before calling
 * startStringRequest. Replies come back through onMsgResponse, which on success saves the new user
 * in UserSession and opens RegisterOkActivity. The countdown field and the send-code button's
 * enabled state are set by the click and undone by a failed reply.
 */
package com.jalnotia.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamUser;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.Register;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 注册页面
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity {

	private TextView registerButton;
	private EditText passwordEdit;
	private View backLayout;
	private InputMethodManager inputMethodManager;

	View topLayout;
	View rootLayout;
	ImageView okImage;
	ImageView okImage2;
	EditText verifyEdit;
	TextView verifyButton;
	EditText usernameEdit;
	/**
	 * Seconds shown on the send-code button; set back to 60 on every code request and zeroed when
	 * the server refuses to send.
	 */
	int countdown = 60;

	/**
	 * Hides the soft keyboard from whichever field has focus, and falls back to the code field
	 * when neither the phone nor the password field is focused.
	 */
	private void hideKeyboard() {

		if (passwordEdit.isFocused())
			CommonUtils.hideKeyboard(inputMethodManager, passwordEdit);
		else if (usernameEdit.isFocused())
			CommonUtils.hideKeyboard(inputMethodManager, usernameEdit);
		else
			CommonUtils.hideKeyboard(inputMethodManager, verifyEdit);
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		// 对网络进行检测
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, so it is treated as offline too.
		boolean isNetworkOk = mNetworkInfo != null && mNetworkInfo.isAvailable();
		if (!isNetworkOk) {
			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			// Offline clicks stop here, except the back layout, which still reaches finish()
			// below.
			if (v.getId() != R.id.lay_back) {
				return;
			}
		}

		String usernameStr;
		String passwordStr;
		String inviteCodeStr;
		// Input is trimmed, so surrounding spaces do not count toward the length checks below.
		usernameStr = usernameEdit.getText().toString().trim();
		passwordStr = passwordEdit.getText().toString().trim();
		inviteCodeStr = verifyEdit.getText().toString().trim();
		switch (v.getId()) {
			case R.id.tv_getverify:
				// Length is checked before the phone pattern, so "1380013800" (10 characters) gets
				// the first notice and never reaches isPhoneNumber.
				if (usernameStr.length() < 11) {
					CommonUtils.showConfirmDialog(RegisterActivity.this, getResources().getString(R.string.register_errornotice1), getResources().getString(R.string.register_notice), null);
				}
				else if (!CommonUtils.isPhoneNumber(usernameStr)) {
					CommonUtils.showConfirmDialog(RegisterActivity.this, getResources().getString(R.string.register_errornotice2), getResources().getString(R.string.register_notice), null);
				}
				else {
					startStringRequest(ServiceMap.GETSENDUKEY, ParamFactory.createUserByKey(usernameStr), AppConfig.indicatorSizes);
					// The button is disabled and counting from 60 before any reply arrives; a
					// refused send in onMsgResponse enables it again.
					countdown = 60;
					verifyButton.setEnabled(false);
					verifyButton.setText(Html.fromHtml(String.format(getString(R.string.register_resttime), countdown)));
					new Thread(new RegisterCountdownRunnable(this)).start();
				}
				break;
			case R.id.tv_register:
				if (usernameStr.length() < 11) {
					CommonUtils.showConfirmDialog(RegisterActivity.this, getResources().getString(R.string.register_errornotice1), getResources().getString(R.string.register_notice), null);
				}
				else if (!CommonUtils.isPhoneNumber(usernameStr)) {
					CommonUtils.showConfirmDialog(RegisterActivity.this, getResources().getString(R.string.register_errornotice2), getResources().getString(R.string.register_notice), null);
				}
				else if (!CommonUtils.isValidLength(passwordStr)) {

					CommonUtils.showConfirmDialog(RegisterActivity.this, getResources().getString(R.string.register_errornotice3), getResources().getString(R.string.register_notice), null);
				}
				else if (inviteCodeStr.length() != 4) {
					CommonUtils.showConfirmDialog(RegisterActivity.this, getResources().getString(R.string.register_errornotice4), getResources().getString(R.string.register_notice), null);
				}
				else {
					ServiceMap map = ServiceMap.GETREGISTERBYPHONE;
					ParamUser user = new ParamUser();
					user.ukey = usernameStr;
					user.icode = inviteCodeStr;
					user.password = passwordStr;
					startStringRequest(map, user, AppConfig.indicatorPositions);
				}

				break;

			case R.id.lay_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_register_new);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Cleared each time this screen is created; RegisterOkActivity hides its code view
		// whenever this value is non-zero.
		UserSession.registerStatus = 0;
		backLayout = findViewById(R.id.lay_back);
		okImage2 = (ImageView) findViewById(R.id.iv_ok2);
		okImage = (ImageView) findViewById(R.id.iv_ok);
		rootLayout = findViewById(R.id.lay_root);
		topLayout = findViewById(R.id.lay_top);
		verifyButton = (TextView) findViewById(R.id.tv_getverify);
		registerButton = (TextView) findViewById(R.id.tv_register);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RegisterLayoutListener(this));
		usernameEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
		verifyEdit.addTextChangedListener(new RegisterCodeWatcher(this));
		registerButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);

	}

	@Override
	protected void onErrorResponse(ServiceMap actionId) {
		super.onErrorResponse(actionId);
		showToast(getString(R.string.network_error));
	}

	@Override
	protected void onMsgResponse(ServiceMap sign, Data data) {
		if (sign == ServiceMap.GETREGISTERBYPHONE) {
			Register register = (Register) data;
			// Only status code 0 counts as success; a null reply falls to the else branch and
			// shows nothing.
			if (register != null && register.getBstatus().getCode() == 0) {

				if (register.user != null) {
					// resetSession is called before each session write, both for the user and for
					// its invite code.
					UserSession.resetSession();
					UserSession.saveUser(register.user);
					UserSession.resetSession();
					UserSession.saveInvicode(register.user.invicode);
					qStartActivity(RegisterOkActivity.class, null);
				}
				// The screen closes on every successful reply, even one with no user, in which
				// case no next screen is opened.
				finish();
			}
			else {
				if (register != null) {
					CommonUtils.showConfirmDialog(RegisterActivity.this, register.getBstatus().getDesc(), getResources().getString(R.string.register_errornotice7), null);
				}
			}

		}
		else if (sign == ServiceMap.GETSENDUKEY) {
			// A send succeeds only on code 0, and then the server's description is shown as a
			// toast.
			if (data != null && data.getBstatus().getCode() == 0) {
				showToast(data.getBstatus().getDesc());
			}
			else {
				if (data != null) {
					verifyButton.setEnabled(true);
					verifyButton.setText(getString(R.string.register_refreshverify));
					// On a refused send the countdown is abandoned and the button is offered again
					// with refresh text, alongside a dialog showing the server's reason.
					countdown = 0;
					CommonUtils.showConfirmDialog(RegisterActivity.this, data.getBstatus().getDesc(), getResources().getString(R.string.register_refreshverify), new RegisterVerifyListener(this));
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen also hides the keyboard, using the same focus rules as a click.
		hideKeyboard();
	}

	Handler handler = new RegisterHandler(this);
}
