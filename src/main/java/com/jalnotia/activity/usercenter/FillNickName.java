/*
 * Edits the user's nickname. onCreate pre-fills the field from UserSession and installs a title
 * bar whose action is handled by ActionListener. updateNickname wraps the name as a JSON object
 * and sends it through updateUserInfo with the "nickname" type. A status-0 response carrying a
 * user saves the returned name to UserSession and finishes with result 101 and an empty bundle.
 * Other statuses show their description as a toast, and network failure shows a generic error.
 * Clicks routed to onClick do nothing.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.NewUserDataReturn;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DialogUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册时填写昵称
 *
 */
public class FillNickName extends BaseActivity {

	EditText nicknameEdit;
	
	final void hideKeyboard() {
		DialogUtils.hideKeyboard(this, nicknameEdit);
	}
	
	// 提交昵称修改
	void updateNickname(String nickname) {
		// The body is a JSON object such as {"nickname":"Tom"}, sent as a string.
		JSONObject params = new JSONObject();
		try {
			params.put("nickname", nickname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UserSession.getInstance();
		NetworkRequest request = CommentApi.updateUserInfo(UserSession.getUserKey(), "nickname", params.toString());
		request.showLoading(getString(R.string.loading));
		request.execute(requestHandler);
	}
	
	@Override
	public final void onResponse(NetworkParam np) {
		ResponseObject response = np.result;
		ServiceMap serviceType = response.type;
		if (serviceType == ServiceMap.GETUPDATEUSERINFO) {
			NewUserDataReturn data = (NewUserDataReturn) response.data;
			if (data.bstatus != null && data.bstatus.code == 0) {
				// Without a user object the screen stays open and shows nothing.
				if (data.data.user != null) {
					UserSession.getInstance();
					UserSession.setUserName(data.data.user.name);
					// The caller receives result code 101 with no extras, so it must read the new
					// name from UserSession.
					finishWithResult(101, new Bundle());
				}
			} else if (data.bstatus != null) {
				showToast(data.bstatus.desc);
			}
		}
	}
	
	@Override
	public final void onRequestFailed(int errorCode) {
		super.onRequestFailed(errorCode);
		showToast(getString(R.string.network_error));
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.usercenter_fillnick);
		nicknameEdit = (EditText) findViewById(R.id.et_username);
		nicknameEdit.setText(UserSession.getInstance().getUserName());
		setTitleBar(getString(R.string.fillnick_title1), getString(R.string.chooseiconname_title3), new ActionListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}
}
