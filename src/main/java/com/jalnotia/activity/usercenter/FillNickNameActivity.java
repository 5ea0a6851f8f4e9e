/*
 * Lets the user edit their nickname: the field is prefilled from UserSession, and the title bar
 * action goes to FillNickNameClickListener, which receives this activity. updateNickName sends the
 * name as a JSON "nickname" field to the user-info update service. On success the name returned by
 * the server is stored in UserSession and the screen returns with result code 101 and an empty
 * bundle. The keyboard is hidden whenever the activity pauses.
 */
package com.jalnotia.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class FillNickNameActivity extends BaseActivity {
	EditText			nickNameEdit;
	
	private InputMethodManager	inputMethodManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_fillnick);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		nickNameEdit = (EditText)findViewById(R.id.et_username);
		nickNameEdit.setText(UserSession.getInstance().getNickName());
		setTitleBar(getString(R.string.fillnick_title1), getString(R.string.chooseiconname_title3),
				new FillNickNameClickListener(this));
	}
	
	@Override
	public void onClick(View view) {
	}
	
	/**
	 * Hides the soft keyboard for the nickname field; package-visible, so other classes in this
	 * package can call it, and onPause calls it too.
	 */
	final void hideKeyboard()
	{
	    CommonUtils.hideKeyboard(inputMethodManager, nickNameEdit);
	}
	
	/**
	 * 提交新昵称到用户资料
	 */
	static void updateNickName(FillNickNameActivity activity, String nickName) {
		// A JSONException is only logged, in which case an empty object is sent.
		JSONObject object = new JSONObject();
		try {
			object.put("nickname", nickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.startStringRequest(ServiceMap.GETUPDATEUSERINFO,
				ParamFactory.buildUpdateUserInfo(UserSession.getInstance().getWoId(), "nickname", object.toString()),
				AppConfig.indicatorPositions);
	}
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data msg) {
		if (serviceMap == ServiceMap.GETUPDATEUSERINFO)
		{
			NewUserDataReturn nudr = (NewUserDataReturn) msg;
			if (nudr != null && nudr.getBstatus().getCode() == 0) {
				if (nudr.data.user != null) {
					// Stores the name the server returned, not the typed text, so any change the
					// server made to it is kept.
					UserSession.getInstance().setNickName(nudr.data.user.name);
					Bundle bundle = new Bundle();
					qBackForResult(101, bundle);
				}
			}
		} 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}
	
}
