/*
 * Confirmation screen shown after a successful registration, offering three ways forward: choosing
 * a race, going back to RecommentActivity, or opening InviteActivity from the code view. It makes
 * no requests, so its response handler has nothing to do. The back key is intercepted and returns
 * to UserCenterLoginActivity with a "register" flag. The code view is hidden whenever
 * UserSession.registerStatus is non-zero.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class RegisterOkActivity extends BaseActivity {
	private View codeView;
	private View okLayout;
	private View noLayout;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_no:
				qBackToActivity(RecommentActivity.class, new Bundle());
				break;
			case R.id.lay_ok:
				qStartActivity(ChooseRaceActivity.class, null);
				break;
			case R.id.tv_code:
				qStartActivity(InviteActivity.class, null);
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.usercenter_registerok);
		okLayout = findViewById(R.id.lay_ok);
		noLayout = findViewById(R.id.lay_no);
		okLayout.setOnClickListener(this);
		noLayout.setOnClickListener(this);
		codeView = (TextView) findViewById(R.id.tv_code);
		codeView.setOnClickListener(this);
	}

	@Override
	protected void onMsgResponse(ServiceMap sign, Data data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so a status change made while another screen was on top takes
		// effect on return.
		if(UserSession.registerStatus!=0){
			codeView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// back key returns to the login page
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("register", true);
			qBackToActivity(UserCenterLoginActivity.class, bundle);
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
