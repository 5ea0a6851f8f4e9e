/*
 * First registration step: the user enters an email and a password, both trimmed and checked with
 * the UserSession validators before RequestFactory.register is sent through requestHandler. The
 * REGISTER response arrives in onNetworkResult. On status code 0 this screen finishes and
 * RegisterMsgWrite opens with the new user id under "woId"; otherwise the server's description is
 * shown as a toast. The notice text shows the register coin reward taken from UserSession.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class Register extends BaseActivity {

	private EditText usernameEdit;
	private EditText passwordEdit;
	private View sureButton;
	private TextView noticeText;

	@Override
	public final void onNetworkResult(NetworkParam param) {
		ResponseObject response = param.result;
		// Results for other services arriving through the same handler are ignored here.
		if (response.type == ServiceMap.REGISTER) {
			com.jalnotia.net.response.Register data = (com.jalnotia.net.response.Register) response.data;
			if (data.bstatus != null && data.bstatus.code == 0) {
				Bundle bundle = new Bundle();
				// 使用用户ID，作为修改完善信息的凭证
				bundle.putInt("woId", data.user.id);
				// Finishing removes this screen from the back stack, so leaving the profile step
				// does not return to the email form.
				finish();
				openActivity(RegisterMsgWrite.class, bundle);
			} else if (data.bstatus != null) {
				showToast(data.bstatus.desc);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_sure:
			String name = usernameEdit.getText().toString().trim();
			String pwd = passwordEdit.getText().toString().trim();
			// Validation stops at the first failing field, so each tap shows at most one toast and
			// sends no request until both checks pass.
			if (!UserSession.isValidEmail(name)) {
				showToast(getResources().getString(
						R.string.uc_register_email_error));
				return;
			}
			if (!UserSession.isValidPassword(pwd)) {
				showToast(getResources().getString(R.string.uc_register_pwd_error));
				return;
			}
			NetRequest request = RequestFactory.register(name, pwd);
			request.setLoadingMessage(getString(R.string.loading));
			request.execute(requestHandler);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_register_new);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		sureButton = findViewById(R.id.ib_sure);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		sureButton.setOnClickListener(this);
		noticeText.setText(String.format(getString(R.string.invite_register_coin1), UserSession
				.getInstance().getRegisterCoin()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
