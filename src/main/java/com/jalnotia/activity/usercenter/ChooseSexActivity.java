/*
 * A registration step that asks for sex. Tapping an option sends 1 or 0 through updateSex. On
 * success the returned sex is stored in UserSession and ChooseHeadiconNameActivity is opened. Both
 * options are disabled while the request runs and re-enabled in each response callback. The login
 * link returns to UserCenterLoginActivity with "register" true.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseSexActivity extends BaseActivity {
	private View loginLink;
	private View okLayout;
	private View noLayout;

	private void updateSex(int sex) {
		// Both options are disabled so a second tap cannot send a competing value before the
		// response arrives.
		okLayout.setEnabled(false);
		noLayout.setEnabled(false);
		// Sent as {"sex": n} under the "sex" field for the session's user id. A JSONException is
		// only logged.
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		startStringRequest(ServiceMap.GETUPDATEUSERINFO, ParamFactory
				.createUser(UserSession.getInstance().getUserId(), "sex", paramJson.toString()),
				AppConfig.indicatorPositions);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_ok:
			updateSex(1);
			break;
		case R.id.lay_no:
			updateSex(0);
			break;
		case R.id.tv_code:
			Bundle parambundle = new Bundle();
			parambundle.putBoolean("register", true);
			qBackToActivity(UserCenterLoginActivity.class, parambundle);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen is shown without a title bar.
		setContentViewNoTitle(R.layout.usercenter_choosesex);
		this.loginLink = findViewById(R.id.tv_code);
		okLayout = findViewById(R.id.lay_ok);
		noLayout = findViewById(R.id.lay_no);
		loginLink.setOnClickListener(this);
		okLayout.setOnClickListener(this);
		noLayout.setOnClickListener(this);
	}

	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		okLayout.setEnabled(true);
		noLayout.setEnabled(true);
	}

	protected void onMsgResponse(ServiceMap action, Data data) {
		// Re-enabled before the checks, so after a failure or non-zero code the user can simply
		// tap again. On success this screen is not finished, so going back returns here.
		okLayout.setEnabled(true);
		noLayout.setEnabled(true);

		if (ServiceMap.GETUPDATEUSERINFO == action) {
			NewUserDataReturn info = (NewUserDataReturn) data;
			if (info != null) {
				if (info.getBstatus().getCode() == 0) {
					if (info.data.user != null) {
						UserSession.getInstance().setSex(info.data.user.sex);
						qStartActivity(ChooseHeadiconNameActivity.class, null);
						return;
					}
				}
			}

		}
	}

}
