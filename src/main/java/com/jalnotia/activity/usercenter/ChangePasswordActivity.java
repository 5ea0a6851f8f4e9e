/*
 * Collects a new password and sends it to the change-password service along with the type, ukey
 * and icode read from myBundle and the session's token and tId. onClick checks the trimmed input
 * length, disables the change button and starts the request. onErrorResponse and onMsgResponse
 * re-enable the button so the user can try again. A result code of 0 shows the server's
 * description in a dialog confirmed through a ChangePasswordFinishListener, and the keyboard is
 * hidden on every click and on pause.
 */
package com.jalnotia.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamUser;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class ChangePasswordActivity extends BaseActivity {
	private TextView changeButton;
	private String ukey;
	private String type;
	private EditText passwordInput;
	private String icode;
	private InputMethodManager inputMethodManager;

	private void hideKeyboard() {
		CommonUtils.hideKeyboard(inputMethodManager, passwordInput);
	}

	@Override
	public void onClick(View view) {
		// Runs before the switch, so the keyboard closes whichever view was clicked.
		hideKeyboard();
		switch (view.getId()) {
		case R.id.tv_change:
			// The same trimmed text is checked here and sent below, so leading or trailing spaces
			// never reach the server.
			if (!CommonUtils.isValidLength(passwordInput.getText().toString()
					.trim())) {
				CommonUtils.showConfirmDialog(this, getResources().getString(
						R.string.uc_register_pwd_error2), getResources()
						.getString(R.string.register_notice), null);
				return;
			}
			// Disabled so a second tap cannot start a duplicate request while one is pending.
			changeButton.setEnabled(false);
			ParamUser user = new ParamUser();
			user.ukey = ukey;
			user.type = type;
			user.icode = icode;
			user.password = passwordInput.getText().toString().trim();
			user.token = UserSession.getInstance().getToken();
			user.tId = UserSession.getInstance().getTId();
			startStringRequest(ServiceMap.GETCHANGEPASSWORD, user,
					AppConfig.indicatorPositions);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_changepassword);
		setTitleBar(getString(R.string.changepwd_title));
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Without a bundle these fields stay null, and the request is still sent with null type,
		// ukey and icode.
		if (myBundle != null) {
			type = myBundle.getString("type");
			ukey = myBundle.getString("ukey");
			icode = myBundle.getString("icode");
		}

		changeButton = (TextView) findViewById(R.id.tv_change);
		passwordInput = (EditText) findViewById(R.id.et_password);
		changeButton.setOnClickListener(this);
	}

	@Override
	protected void onErrorResponse(ServiceMap action) {
		super.onErrorResponse(action);
		changeButton.setEnabled(true);
	}

	@Override
	protected void onMsgResponse(ServiceMap action, Data data) {
		// Re-enabled before any check, so the user can retry after every response, including
		// non-zero codes and null data, which show nothing here.
		changeButton.setEnabled(true);
		if (ServiceMap.GETCHANGEPASSWORD == action && data!=null) {
			if(data.getBstatus().getCode()==0){
			CommonUtils
					.showConfirmDialog(this,
							data.bstatus.desc,
							getResources().getString(
									R.string.login_fail_sure),
							new ChangePasswordFinishListener(this));
		}
			}
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

}
