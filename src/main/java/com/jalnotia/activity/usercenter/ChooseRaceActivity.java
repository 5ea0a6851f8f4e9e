/*
 * Offers five category layouts. A click opens SortListActivity with a numeric "id" for the
 * category and the "ischange" flag. When "ischange" is true (edit mode), the list is started for
 * result 301, and any non-cancelled 301 result is relayed to this screen's own caller. Edit mode
 * also hides the exit link, the notices and the step icon. In registration mode the list opens
 * normally, and the exit link returns to UserCenterLoginActivity with "register" true. Server
 * responses are ignored.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class ChooseRaceActivity extends BaseActivity {
	private TextView exitView;
	private boolean isChange;
	private View miaoLayout;
	private View niaoLayout;
	private View otherLayout;
	private TextView firstNotice;
	private TextView secondNotice;
	private ImageView stepIcon;
	private View wangLayout;
	private View yuLayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Relays 301 to this screen's own caller unless the list was cancelled.
		switch (requestCode) {
		case 301:
			if (resultCode == RESULT_CANCELED)
				break;
			qBackForResult(301, new Bundle());
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Created on every click. The exit case builds its own bundle, so this one is used only
		// for the list.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.tv_exit:
			Bundle exitBundle = new Bundle();
			exitBundle.putBoolean("register", true);
			qBackToActivity(UserCenterLoginActivity.class, exitBundle);
			break;
		case R.id.lay_wang:
			// The ids sent are wang 1, miao 2, niao 3, yu 4 and other 5.
			bundle.putInt("id", 1);
			bundle.putBoolean("ischange", isChange);
			break;
		case R.id.lay_yu:
			bundle.putInt("id", 4);
			bundle.putBoolean("ischange", isChange);
			break;
		case R.id.lay_miao:
			bundle.putInt("id", 2);
			bundle.putBoolean("ischange", isChange);
			break;
		case R.id.lay_other:
			bundle.putInt("id", 5);
			bundle.putBoolean("ischange", isChange);
			break;
		case R.id.lay_niao:
			bundle.putInt("id", 3);
			bundle.putBoolean("ischange", isChange);
			break;
		}
		// Only tv_exit and the five layouts get this listener, so this branch always has an id in
		// the bundle.
		if (view.getId() != R.id.tv_exit) {
			if (isChange) {
				// Started for result so the 301 from the list comes back through onActivityResult.
				qStartActivityForResult(SortListActivity.class, bundle, 301);
			} else {
				qStartActivity(SortListActivity.class, bundle);
			}
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_chooserace);
		if (this.myBundle != null)
			this.isChange = this.myBundle.getBoolean("ischange");
		this.stepIcon = (ImageView) findViewById(R.id.iv_step);
		this.secondNotice = (TextView) findViewById(R.id.tv_notice2);
		this.firstNotice = (TextView) findViewById(R.id.tv_notice1);
		this.exitView = (TextView) findViewById(R.id.tv_exit);

		wangLayout = findViewById(R.id.lay_wang);
		miaoLayout = findViewById(R.id.lay_miao);
		yuLayout = findViewById(R.id.lay_yu);
		niaoLayout = findViewById(R.id.lay_niao);
		otherLayout = findViewById(R.id.lay_other);

		exitView.setOnClickListener(this);
		wangLayout.setOnClickListener(this);
		miaoLayout.setOnClickListener(this);
		yuLayout.setOnClickListener(this);
		niaoLayout.setOnClickListener(this);
		otherLayout.setOnClickListener(this);

		if (this.isChange) {
			setTitleBar(getString(R.string.select_race_title));
			this.exitView.setVisibility(View.GONE);
			firstNotice.setVisibility(View.GONE);
			// INVISIBLE keeps these views' space in the layout, while GONE on the exit link and
			// first notice removes theirs.
			secondNotice.setVisibility(View.INVISIBLE);
			stepIcon.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Left empty because this screen starts no requests.
	 */
	protected void onMsgResponse(ServiceMap action, Data data) {

	}
}
