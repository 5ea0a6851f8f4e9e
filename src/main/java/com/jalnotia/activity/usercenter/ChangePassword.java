/*
 * Lets the user set a new password after recovery. onCreate reads type, ukey and icode from the
 * launch extras, which FindPassword supplies. onClick checks the trimmed entry with
 * UserSession.isValidPassword, disables the button and sends changePassword with those three
 * values plus the password. onResponse and onRequestFailed both re-enable the button. Status code
 * 0 shows a dialog whose confirm goes to ConfirmListener, and any other status shows its
 * description as a toast.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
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
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 修改密码
 *
 */
public class ChangePassword extends BaseActivity {

	private EditText passwordEdit;
	private TextView changeButton;
	
	/**
	 * type, ukey and icode stay null when the activity starts without extras, and are then passed
	 * to changePassword as null.
	 */
	private String type;
	private String ukey;
	private String icode;
	private String password;
	
	private void hideKeyboard() {
		DialogUtils.hideKeyboard(this, passwordEdit);
	}
	
	@Override
	public final void onResponse(NetworkParam np) {
		
		super.onResponse(np);
		// Re-enabled before the type check, so any response ends the lock that onClick set.
		changeButton.setEnabled(true);
		ResponseObject response = np.result;
		ServiceMap serviceType = response.type;
		if (serviceType == ServiceMap.GETCHANGEPASSWORD) {
			final Data data = response.data;
			// Only code 0 counts as success; a response with no bstatus gives the user no
			// feedback.
			if (data.bstatus != null && data.bstatus.code == 0) {
				DialogUtils.showDialog(this, data.bstatus.desc, getResources().getString(R.string.login_fail_sure), new ConfirmListener(this));
			} else if (data.bstatus != null) {
				showToast(data.bstatus.desc);
			}
		}
	}
	
	@Override
	public final void onRequestFailed(int errorCode) {
		super.onRequestFailed(errorCode);
		changeButton.setEnabled(true);
		showToast(getString(R.string.network_error));
	}
	
	@Override
	public void onClick(View view) {
		hideKeyboard();
		// Read before the switch, so every click refreshes the stored password from the field.
		password = passwordEdit.getText().toString().trim();
		switch (view.getId()) {
			case R.id.tv_change:
				DialogUtils.hideSoftInput(this);
				if (!UserSession.isValidPassword(password)) {
					DialogUtils.showDialog(this, getResources().getString(R.string.uc_register_pwd_error2), getResources().getString(R.string.register_notice), null);
					break;
				}
				
				// Blocks a second submit while the request is in flight.
				changeButton.setEnabled(false);
				NetworkRequest request = CommentApi.changePassword(type, ukey, icode, password);
				request.showLoading(getString(R.string.loading));
				request.execute(requestHandler);
				
				break;
			default:
		}
	}
	
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.usercenter_changepassword);
		setTitleText(getString(R.string.changepwd_title));
		
		if (extras != null) {
			type = extras.getString("type");
			ukey = extras.getString("ukey");
			icode = extras.getString("icode");
		}
		
		changeButton = (TextView) findViewById(R.id.tv_change);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		changeButton.setOnClickListener(this);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}
}
