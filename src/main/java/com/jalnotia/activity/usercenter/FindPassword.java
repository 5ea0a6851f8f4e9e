/*
 * Recovers a password in two steps. The get-code button sends a verification code to the typed
 * phone or email, disables itself behind a countdown label starting at 60 and starts a
 * CountdownTask thread. The find button needs a non-empty account and a 4-character code, then
 * calls checkVerifyCode. On success it opens ChangePassword with type, ukey and icode and
 * finishes. If sending the code fails, countdown is set to 0, the button is re-enabled with a
 * refresh label, and a dialog offers a resend through ResendListener.
 */
package com.jalnotia.activity.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DialogUtils;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 找回密码
 *
 */
@SuppressLint("HandlerLeak")
public class FindPassword extends BaseActivity {

	private EditText phoneEdit;
	private EditText verifyEdit;
	TextView getVerifyButton;
	private TextView findButton;
	
	/**
	 * Captured only when find is submitted, so onResponse builds the next screen from the values
	 * that passed validation, not from whatever the fields hold later.
	 */
	String phone; // 电话、邮箱
	String verifyCode; // 验证码
	
	/**
	 * Reset to 60 on each send and set to 0 when the send response reports failure.
	 */
	int countdown = 60;
	Handler timerHandler = new TimerHandler(this);
	
	private void hideKeyboard() {
		// Hides the keyboard for the focused field; when neither field has focus it targets
		// verifyEdit.
		if (phoneEdit.isFocused()) {
			DialogUtils.hideKeyboard(this, phoneEdit);
		} else {
			DialogUtils.hideKeyboard(this, verifyEdit);
		}
	}
	
	@Override
	public final void onResponse(NetworkParam np) {
		
		super.onResponse(np);
		ResponseObject response = np.result;
		ServiceMap serviceType = response.type;
		
		if (serviceType == ServiceMap.GETCHECKUKEY) {
			// Only the check request re-enables find; send-code responses leave it alone.
			findButton.setEnabled(true);
			final Data data = response.data;
			if (data.bstatus != null && data.bstatus.code == 0) {
				Bundle bundle = new Bundle();
				
				String type = phone.contains("@") ? "email" : "phone";
				bundle.putString("type", type);
				bundle.putString("ukey", phone);
				bundle.putString("icode", verifyCode);
				openActivity(ChangePassword.class, bundle);
				// Finishing means back from ChangePassword does not return to this screen.
				finish();
			} else if (data.bstatus != null) {
				showToast(data.bstatus.desc);
			}
		} else if (serviceType == ServiceMap.GETSENDUKEY) {
			final Data data = response.data;
			if (data.bstatus != null && data.bstatus.code == 0) {
				showToast(data.bstatus.desc);
			} else if (data.bstatus != null) {
				getVerifyButton.setEnabled(true);
				getVerifyButton.setText(getString(R.string.register_refreshverify));
				countdown = 0;
				DialogUtils.showDialog(this, data.bstatus.desc, getResources().getString(R.string.register_refreshverify), new ResendListener(this));
			}
		}
	}
	
	@Override
	public final void onRequestFailed(int errorCode) {
		super.onRequestFailed(errorCode);
		findButton.setEnabled(true);
		showToast(getString(R.string.network_error));
	}
	
	@Override
	public void onClick(View view) {
		hideKeyboard();
		DialogUtils.hideSoftInput(this);
		
		// Both fields are trimmed on every click, whichever button was pressed.
		String phoneText = phoneEdit.getText().toString().trim();
		String verifyText = verifyEdit.getText().toString().trim();
		
		switch (view.getId()) {
			case R.id.tv_find:
				if (TextUtils.isEmpty(phoneText)) {
					DialogUtils.showDialog(this, getResources().getString(R.string.register_emptynotice3), getResources().getString(R.string.register_notice), null);
					break;
				}
				// Needs exactly four characters after trimming, e.g. " 1234 " passes and "123" is
				// rejected.
				if (verifyText.length() != 4) {
					DialogUtils.showDialog(this, getResources().getString(R.string.register_emptynotice4), getResources().getString(R.string.register_notice), null);
					break;
				}
				
				phone = phoneText;
				verifyCode = verifyText;
				
				findButton.setEnabled(false);
				NetworkRequest request = CommentApi.checkVerifyCode(phone, verifyCode);
				request.showLoading(getString(R.string.loading));
				request.execute(requestHandler);
				
				break;
			case R.id.tv_getverify:
				if (TextUtils.isEmpty(phoneText)) {
					DialogUtils.showDialog(this, getResources().getString(R.string.register_emptynotice3), getResources().getString(R.string.register_notice), null);
					break;
				}
				countdown = 60;
				// 获取验证码
				CommentApi.sendVerifyCode(phoneText).execute(requestHandler);
				
				getVerifyButton.setEnabled(false);
				// The register_resttime format is filled with countdown (60 here) and rendered as
				// HTML.
				getVerifyButton.setText(Html.fromHtml(String.format(getString(R.string.register_resttime), countdown)));
				
				new Thread(new CountdownTask(this)).start();
				
				break;
			default:
		}
	}
	
	@Override
	protected void onCreate(Bundle state) {
		
		super.onCreate(state);
		setContentView(R.layout.usercenter_findpassword);
		setTitleText(getString(R.string.uc_findpwd));
		
		getVerifyButton = (TextView) findViewById(R.id.tv_getverify);
		findButton = (TextView) findViewById(R.id.tv_find);
		phoneEdit = (EditText) findViewById(R.id.et_username);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		
		findButton.setOnClickListener(this);
		getVerifyButton.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}
}
