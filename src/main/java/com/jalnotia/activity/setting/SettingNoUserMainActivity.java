/*
 * Settings screen shown while no user is signed in. onCreate inflates the layout, shows the app
 * version and routes taps on each row and on the header to onClick. onClick switches on the view
 * id to either open another screen or send a MOBILELOGIN request. That request's reply comes back
 * through onMsgResponse, which either offers an upgrade through NoUserUpdateCallback or reports
 * that the app is current. The title-bar action and the long press on the version row use their
 * own listener classes.
 */
package com.jalnotia.activity.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.apprecomment.AppRecommentActivity;
import com.jalnotia.activity.dogsign.DogSignManagerActivity;
import com.jalnotia.activity.shop.GongLueActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 未登录设置界面
 */
public class SettingNoUserMainActivity extends BaseActivity {
	private TextView newVersionText;
	private View newVersionView, tucaoView, mianzeView, appRecommendView,
			dogSignView, headView, gongLueView;

	/**
	 * Formats the installed versionName into uc_setting_new_version. If the package lookup or the
	 * formatting throws, the unformatted string resource is shown instead.
	 */
	private String buildVersionText() {
		String versionText = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			versionText = String.format(getString(R.string.uc_setting_new_version), version);
		} catch (Exception e) {
			e.printStackTrace();
			versionText = getString(R.string.uc_setting_new_version);
		}
		return versionText;
	}

	@Override
	public void onClick(View v) {
		Bundle b = null;
		switch (v.getId()) {
		// The dog sign screen is opened with noBind set to true.
		case R.id.rl_dogsign:
			b = new Bundle();
			b.putBoolean("noBind", true);
			qStartActivity(DogSignManagerActivity.class, b);
			break;
		case R.id.rl_tucao:
			qStartActivity(AddTuCaoActivity.class, null);
			break;
		case R.id.rl_app_recomment:
			qStartActivity(AppRecommentActivity.class, null);
			break;
		case R.id.rl_gonglue:
			b = new Bundle();
			b.putInt("dtype", 2);
			qStartActivity(GongLueActivity.class, b);
			break;
		// The upgrade check sends only the session user id, and its reply arrives in
		// onMsgResponse.
		case R.id.rl_has_new_version:
			startStringRequest(ServiceMap.MOBILELOGIN, ParamFactory.createUserSiXinId(UserSession.getInstance().getUserId()), AppConfig.requestCode);
			break;
		case R.id.rl_mianze:
			qStartActivity(MianZeActivity.class, null);
			break;
		// Opens login, passing SettingMainActivity.class, and finishes this screen so that it is
		// removed from the back stack.
		case R.id.tv_head:
			UserCenterLoginActivity.start2(this, true, SettingMainActivity.class, null);
			finish();
			break;
		default:

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_nouser_main);
		setTitleBar(getString(R.string.share_my_setting),
				getString(R.string.share_menu_first), new NoUserShareClickListener(this));
		dogSignView = findViewById(R.id.rl_dogsign);
		newVersionView = findViewById(R.id.rl_has_new_version);
		tucaoView = findViewById(R.id.rl_tucao);
		appRecommendView = findViewById(R.id.rl_app_recomment);
		mianzeView = findViewById(R.id.rl_mianze);
		newVersionText = (TextView) findViewById(R.id.tv_has_new_version);
		gongLueView = findViewById(R.id.rl_gonglue);
		headView = findViewById(R.id.tv_head);

		newVersionText.setText(buildVersionText());
		appRecommendView.setOnClickListener(this);
		tucaoView.setOnClickListener(this);
		gongLueView.setOnClickListener(this);
		newVersionView.setOnClickListener(this);
		mianzeView.setOnClickListener(this);
		dogSignView.setOnClickListener(this);
		headView.setOnClickListener(this);

		// The long press on the version row is separate from its tap, which starts the upgrade
		// check.
		newVersionView.setOnLongClickListener(new NoUserLongClickListener(
				this));

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.MOBILELOGIN == serviceMap) {
			MobileLoginData mobileLoginData = (MobileLoginData) data;
			// A null reply or a nonzero status code is dropped without any message, and replies
			// for other services are ignored.
			if (mobileLoginData != null && mobileLoginData.getBstatus().getCode() == 0) {
				// The callback keeps the whole reply so that it can fill UpdateActivity's bundle
				// if the user confirms.
				if (mobileLoginData.data.upgProduct) {
					showAlertDialog(getString(R.string.has_new_version),
							getString(R.string.cancleBtn),
							getString(R.string.update),
							new NoUserUpdateCallback(this, mobileLoginData));
				} else {
					showToast(getResources().getString(
							R.string.aleady_new_version));
				}
			}

		}
	}
}
