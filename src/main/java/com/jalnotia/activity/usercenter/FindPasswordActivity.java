/*
 * Runs password recovery in two requests: a verification code is sent to the entered account, then
 * the account and a four-character code are checked before ChangePasswordActivity opens.
 * Requesting a code disables the verify button and starts a countdown from 60 on a new thread,
 * whose runnable and FindPasswordHandler both receive this activity. The find button stays
 * disabled while a check is in flight and is re-enabled on any response or error. The account and
 * code are copied at submit time, so the next screen gets exactly what was checked.
 */
package com.jalnotia.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamUser;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;

@SuppressLint("HandlerLeak")
public class FindPasswordActivity extends BaseActivity {
	TextView				verifyButton;
	private TextView		findButton;
	private EditText		accountEdit;
	private EditText		verifyEdit;

	/**
	 * Reset to 60 before each send and set to 0 when sending fails; package-visible, so objects
	 * given this activity can read it.
	 */
	int				countdown		= 60;

	Handler			handler			= new FindPasswordHandler(this);

	private InputMethodManager	inputMethodManager;

	/** Account and code as submitted with the last check request. */
	private String				checkedAccount;
	private String				checkedCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_findpassword);
		setTitleBar(getString(R.string.uc_findpwd));
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		verifyButton = (TextView) findViewById(R.id.tv_getverify);
		findButton = (TextView) findViewById(R.id.tv_find);
		accountEdit = (EditText) findViewById(R.id.et_username);
		verifyEdit = (EditText) findViewById(R.id.et_verify);

		findButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		findButton.setEnabled(true);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data msg) {
		if (serviceMap == ServiceMap.GETCHECKUKEY) {
			findButton.setEnabled(true);
			if (msg.bstatus != null && msg.bstatus.code == 0) {
				Bundle bundle = new Bundle();
				bundle.putString("type", (checkedAccount.contains("@")) ? "email" : "phone");
				// Values are those sent with the check request, so edits made during the request
				// are not passed on.
				bundle.putString("ukey", checkedAccount);
				bundle.putString("icode", checkedCode);
				qStartActivity(ChangePasswordActivity.class, bundle);
				// finish() removes this screen, so going back from the change screen does not
				// return here.
				finish();
			}
		} else if (serviceMap == ServiceMap.GETSENDUKEY) {
			if (msg.bstatus != null && msg.bstatus.code == 0) {
				// On success only the server message is shown; the verify button stays disabled.
				showToast(msg.bstatus.desc);
			} else if(msg != null){ // 发送失败
				// On failure the button is re-enabled at once with the retry text and countdown is
				// zeroed; the dialog is given FindPasswordVerifyListener only when a status is
				// present.
				verifyButton.setEnabled(true);
				verifyButton.setText(getString(R.string.register_refreshverify));
				countdown = 0;
				if (msg.bstatus != null)
					CommonUtils.showConfirmDialog(this, msg.bstatus.desc, getResources().getString(R.string.register_refreshverify),
							new FindPasswordVerifyListener(this));
			}
		}
	}

	private void hideKeyboard() {
		// Hides the keyboard for whichever field has focus, falling back to the code field.
		if (accountEdit.isFocused())
			CommonUtils.hideKeyboard(inputMethodManager, accountEdit);
		else
			CommonUtils.hideKeyboard(inputMethodManager, verifyEdit);
	}

	@Override
	public void onClick(View view) {
		hideKeyboard();
		// Both fields are trimmed, so spaces around the account or code are ignored.
		String account = accountEdit.getText().toString().trim();
		String verify = verifyEdit.getText().toString().trim();
		switch (view.getId()) {
			case R.id.tv_find:
				if (TextUtils.isEmpty(account)) {
					CommonUtils.showConfirmDialog(this, getResources().getString(R.string.register_emptynotice3),
							getResources().getString(R.string.register_notice), null);
					return;
				}
				// The code must be exactly 4 characters after trimming; "123" or "12345" is
				// refused before any request.
				if (verify.length() != 4) {
					CommonUtils.showConfirmDialog(this, getResources().getString(R.string.register_emptynotice4),
							getResources().getString(R.string.register_notice), null);
					return;
				}
				// Disabled until onMsgResponse or onErrorResponse, so repeated taps send one
				// check.
				findButton.setEnabled(false);
				ParamUser user = new ParamUser();
				user.ukey = account;
				user.icode = verify;
				// Kept for onMsgResponse, which builds the next screen from them.
				checkedAccount = account;
				checkedCode = verify;
				startStringRequest(ServiceMap.GETCHECKUKEY, user, AppConfig.indicatorPositions);
				break;
			case R.id.tv_getverify:
				if (TextUtils.isEmpty(account)) {
					CommonUtils.showConfirmDialog(this, getResources().getString(R.string.register_emptynotice3),
							getResources().getString(R.string.register_notice), null);
					return;
				}
				// Reset before the label is formatted, so each send shows 60 first.
				countdown = 60;
				startStringRequest(ServiceMap.GETSENDUKEY, ParamFactory.buildSendUkey(account), AppConfig.indicatorSizes);
				verifyButton.setEnabled(false);
				verifyButton.setText(Html.fromHtml(String.format(getString(R.string.register_resttime), countdown)));
				// A new countdown thread is started on every send request.
				new Thread(new FindPasswordCountdownRunnable(this)).start();
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}
}
