/*
 * Lets the user pick one of two sex options and highlights the choice. sex starts at -1, may be
 * preset from the "sex" extra, and clicks set it to 1 or 0, which updateSelection mirrors in the
 * layouts' selected state. The title bar action goes to a ChangeSexClickListener given this
 * activity. On a successful update response the returned sex is stored in UserSession and handed
 * back to the caller with result code 300.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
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

public class ChangeSexActivity extends BaseActivity {
	private View okLayout;
	private View noLayout;

	/**
	 * -1 means nothing is selected; any value other than 0 or 1 clears both highlights.
	 */
	int sex = -1;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_ok:
			sex = 1;
			updateSelection();
			break;
		case R.id.lay_no:
			sex = 0;
			updateSelection();
			break;
		}
	}

	/**
	 * Keeps the two layouts mutually exclusive: at most one is selected at a time.
	 */
	private void updateSelection() {
		if (sex == 1) {
			okLayout.setSelected(true);
			noLayout.setSelected(false);
		} else if (sex == 0) {
			okLayout.setSelected(false);
			noLayout.setSelected(true);
		} else {
			okLayout.setSelected(false);
			noLayout.setSelected(false);
		}
	}

	// Sends the chosen sex to the server
	void updateSex(int sex) {
		// Wraps the value as {"sex": n} and sends it as the "sex" field for the session's user id.
		// A JSONException is only logged, and the request is sent anyway.
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		startStringRequest(ServiceMap.GETUPDATEUSERINFO, ParamFactory
				.createUser(UserSession.getInstance().getUserId(), "sex",
						paramJson.toString()), AppConfig.indicatorPositions);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_changesex);
		if (this.myBundle != null) {
			// Bundle.getInt returns 0 when the key is missing, so a bundle without "sex"
			// preselects option 0 instead of leaving -1.
			sex = this.myBundle.getInt("sex");
		}
		setTitleBar(getString(R.string.select_sex_title),
				getString(R.string.chooseiconname_title3),
				new ChangeSexClickListener(this));

		okLayout = findViewById(R.id.lay_ok);
		noLayout = findViewById(R.id.lay_no);
		updateSelection();
		okLayout.setOnClickListener(this);
		noLayout.setOnClickListener(this);
	}


	/**
	 * Only code 0 with a non-null user stores the sex, returns it and finishes. Any other response
	 * leaves the screen open and the selection unchanged.
	 */
	protected void onMsgResponse(ServiceMap action, Data data) {
		if (ServiceMap.GETUPDATEUSERINFO == action) {
			NewUserDataReturn info = (NewUserDataReturn) data;
			if (info != null) {
				if (info.getBstatus().getCode() == 0) {
					if (info.data.user != null) {
						UserSession.getInstance().setSex(info.data.user.sex);
						Intent intent = new Intent();
						intent.putExtra("sex", info.data.user.sex);
						// The caller receives 300 with the new sex under the "sex" extra.
						this.setResult(300, intent);
						finish();
						return;
					}
				}
			}

		}
	}

}
