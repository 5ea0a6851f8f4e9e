/*
 * Read-only profile screen for another user. onCreate takes woId from myBundle and issues a
 * WENWENINFO request. The response fills the avatar, sex icon, birthday, race, family and sign
 * views. Race and family ids become names by scanning PetList's raceInfo and familyInfo lists. The
 * avatar becomes clickable only once a profile arrives, and a click then opens SavePhotoActivity
 * with the big and small icon URLs.
 */
package com.jalnotia.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.SavePhotoActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PetList;
import com.jalnotia.response.main.WenWenInfo;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapCache;

public class OtherSettingActivity extends BaseActivity {
	private ImageView headView;
	private ImageView sexView;
	private TextView birthdayView;
	private TextView raceView;
	private TextView familyView;
	private TextView desView;
	private UserInfo userInfo;
	/**
	 * The woId of the profile being shown, taken from the launching bundle; it stays 0 if no
	 * bundle came or the key is absent.
	 */
	private int profileWoId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head:
			if (userInfo != null) {
				// A tap does nothing while userInfo is unset or bigIcon is empty.
				if (!"".equals(userInfo.bigIcon)) {
					Bundle b = new Bundle();
					b.putString("url", userInfo.bigIcon);
					b.putInt("width", 1);
					b.putInt("height", 1);
					b.putString("smallPath", userInfo.icon);
					b.putBoolean("isSaveShow", false);
					this.qStartActivity(SavePhotoActivity.class, b);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.other_setting);
		this.setTitleBar(this.getResources().getString(R.string.share_my_setting));
		headView = (ImageView) this.findViewById(R.id.iv_head);
		sexView = (ImageView) this.findViewById(R.id.iv_sex);
		birthdayView = (TextView) this.findViewById(R.id.tv_birthday);
		raceView = (TextView) this.findViewById(R.id.tv_race);
		familyView = (TextView) this.findViewById(R.id.tv_family);
		desView = (TextView) this.findViewById(R.id.tv_des);
		// Without a bundle, no request is sent and the views stay empty.
		if (myBundle != null) {
			profileWoId = myBundle.getInt("woId");
			startStringRequest(ServiceMap.WENWENINFO, ParamFactory.createWenWenInfo(profileWoId), AppConfig.indicatorPositions);
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resStr) {
		if (ServiceMap.WENWENINFO == serviceMap) {
			WenWenInfo wenWenInfo = (WenWenInfo) resStr;
			if (wenWenInfo != null) {
				// Only business code 0 counts as success; otherwise the screen keeps its empty
				// views.
				if (wenWenInfo.getBstatus().getCode() == 0) {
					userInfo = wenWenInfo.info;
					if (userInfo != null) {
						// The click listener is set here rather than in onCreate, so userInfo is
						// already non-null whenever onClick runs for the head view.
						headView.setOnClickListener(this);
						ImageLoader.getInstance().displayImage(userInfo.icon, headView);
						// A sex of 1 picks the boy icon; every other value, including 0, shows the
						// girl icon.
						if (userInfo.sex == 1) {
							sexView.setImageBitmap(BitmapCache.getInstance().getBitmap(R.drawable.boy_selected, this));
						} else {
							sexView.setImageBitmap(BitmapCache.getInstance().getBitmap(R.drawable.girl_selected, this));
						}
						birthdayView.setText(userInfo.birthday);
						// The names default to empty, so an id missing from the lists, or a null
						// list, shows blank text.
						String raceName = "";
						String familyName = "";
						if (null != PetList.getInstance().raceInfo) {
							// The linear scan has no break, so if several entries share the id the
							// last one wins; for example, raceId 3 matching entries 2 and 5 gives
							// entry 5's name.
							for (int n = 0; n < PetList.getInstance().raceInfo.size(); n++) {
								if (userInfo.raceId == PetList.getInstance().raceInfo.get(n).id) {
									raceName = PetList.getInstance().raceInfo.get(n).name;
								}
							}
						}
						// Family names use the same scan as race names.
						if (null != PetList.getInstance().familyInfo) {
							for (int m = 0; m < PetList.getInstance().familyInfo.size(); m++) {
								if (userInfo.familyId == PetList.getInstance().familyInfo.get(m).id) {
									familyName = PetList.getInstance().familyInfo.get(m).name;
								}
							}
						}
						raceView.setText(raceName);
						familyView.setText(familyName);
						desView.setText(userInfo.sign);
					}
				}
			}
		}
	}
}
