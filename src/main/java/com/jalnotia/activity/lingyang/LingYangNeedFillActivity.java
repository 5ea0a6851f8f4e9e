/*
 * A form screen collects the fields of a LingYang publish request: name, race and family,
 * location, phone, age, city, sex and the jueyu, huifang and yaoqiu choices. Every value lives in
 * UserSession publish* fields, so reopening the screen shows earlier entries. onCreate reads
 * fromWhat to decide which rows are hidden and which title and shengming text appear, then fills
 * each row from UserSession, a placeholder, or the user's pet race and family looked up in
 * PetList. Row taps open picker screens with request codes 1 to 6, and onActivityResult copies
 * each answer into UserSession and its row. The right titlebar button checks the required fields
 * and returns RESULT_OK only when they are all present.
 */
package com.jalnotia.activity.lingyang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.FillActivityInfoActivity;
import com.jalnotia.activity.shop.ChooseAgeActivity;
import com.jalnotia.activity.shop.ProvinceChoiceActivity;
import com.jalnotia.activity.usercenter.ChooseRaceActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PetList;
import com.jalnotia.response.main.ThirdPartyBind;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.Suite;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;

public class LingYangNeedFillActivity extends BaseActivity { // 填写领养需求信息

	/**
	 * Read from myBundle; 1, 2 and 3 each hide a different set of rows, and 3 also makes the name
	 * required on submit. Any other value, including the default 0, keeps every row visible.
	 */
	private int fromWhat;
	/**
	 * 0 selects femaleView and 1 selects maleView; any other value leaves both views unselected
	 * and is not written back to UserSession.
	 */
	private int sexMode;
	private View maleView, femaleView;
	private View titlebarLeft, titlebarRight;
	private TextView titleText, rightText;
	private TextView nameText, familyText, locText, telText, ageText, cityText;
	private View jueyuView, layName, laySex, layFamily,
			layLoc, layTel, layAge, layCity, lineName, lineSex, lineYaoqiu,
			lineHuifang, lineJueyu, layYaoqiu, layHuifang, layJueyu;

	private View jueyu1View, jueyu2View, huifang1View, huifang2View,
			huifang3View;
	/**
	 * Each mode starts from its UserSession publish* field, and its update method writes it
	 * straight back, so UserSession always holds the last choice.
	 */
	private int jueyuMode, huifangMode, yaoqiuMode;
	/**
	 * raceNames and raceIds are filled in the same loop from PetList.raceInfo, so index i in one
	 * list matches index i in the other.
	 */
	private ArrayList<String> raceNames;
	private ArrayList<Integer> raceIds;
	private TextView yaoqiu1View, yaoqiu2View, shengmingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.lingyang_publish);
		// Without a bundle, fromWhat stays 0 and none of the branches below hide rows.
		if (myBundle != null) {
			fromWhat = myBundle.getInt("fromWhat");
		}
		lineName = findViewById(R.id.line_name);
		lineSex = findViewById(R.id.line_sex);
		lineYaoqiu = findViewById(R.id.line_yaoqiu);
		lineHuifang = findViewById(R.id.line_huifang);
		lineJueyu = findViewById(R.id.line_jueyu);

		laySex = findViewById(R.id.lay_sex);
		layHuifang = findViewById(R.id.lay_huifang);
		layYaoqiu = findViewById(R.id.lay_yaoqiu);
		layJueyu = findViewById(R.id.lay_jueyu);

		layName = findViewById(R.id.lay_name);
		layFamily = findViewById(R.id.lay_family);
		layLoc = findViewById(R.id.lay_loc);
		layTel = findViewById(R.id.lay_tel);
		layAge = findViewById(R.id.lay_age);
		layCity = findViewById(R.id.lay_city);
		jueyuView = findViewById(R.id.tv_jueyu);
		jueyu1View = findViewById(R.id.tv_jueyu1);
		jueyu2View = findViewById(R.id.tv_jueyu2);
		huifang1View = findViewById(R.id.tv_huifang1);
		huifang2View = findViewById(R.id.tv_huifang2);
		huifang3View = findViewById(R.id.tv_huifang3);

		yaoqiu1View = (TextView) findViewById(R.id.tv_yaoqiu1);
		yaoqiu2View = (TextView) findViewById(R.id.tv_yaoqiu2);
		shengmingView = (TextView) findViewById(R.id.tv_shengming);

		maleView = findViewById(R.id.tv_male);
		femaleView = findViewById(R.id.tv_female);
		nameText = (TextView) findViewById(R.id.tv_name);
		familyText = (TextView) findViewById(R.id.tv_family);
		locText = (TextView) findViewById(R.id.tv_loc);
		telText = (TextView) findViewById(R.id.tv_tel);
		ageText = (TextView) findViewById(R.id.tv_age);
		cityText = (TextView) findViewById(R.id.tv_city);

		titleText = (TextView) findViewById(R.id.include_titlebar_tv_title);
		rightText = (TextView) findViewById(R.id.include_titlebar_tv_right);
		titlebarLeft = findViewById(R.id.include_titlebar_lay_left);
		titlebarRight = findViewById(R.id.include_titlebar_lay_right);

		titlebarLeft.setOnClickListener(this);
		titlebarRight.setOnClickListener(this);
		rightText.setText(getString(R.string.aroundservice_title13));

		// fromWhat 2 also swaps the two yaoqiu labels for other strings, while keeping the same
		// view ids and modes.
		if (fromWhat == 1) {
			layName.setVisibility(View.GONE);
			lineName.setVisibility(View.GONE);
			titleText.setText(getString(R.string.service_notice22));
			shengmingView.setText(getString(R.string.lingyang_shengming2));
		} else if (fromWhat == 2) {
			layName.setVisibility(View.GONE);
			lineName.setVisibility(View.GONE);
			layHuifang.setVisibility(View.GONE);
			lineHuifang.setVisibility(View.GONE);
			layJueyu.setVisibility(View.GONE);
			lineJueyu.setVisibility(View.GONE);
			yaoqiu1View.setText(getString(R.string.lingyang_yaoqiu3));
			yaoqiu2View.setText(getString(R.string.lingyang_yaoqiu4));
			titleText.setText(getString(R.string.service_notice28));
			shengmingView.setText(getString(R.string.lingyang_shengming3));
		} else if (fromWhat == 3) {
			laySex.setVisibility(View.GONE);
			lineSex.setVisibility(View.GONE);
			layYaoqiu.setVisibility(View.GONE);
			lineYaoqiu.setVisibility(View.GONE);
			layHuifang.setVisibility(View.GONE);
			lineHuifang.setVisibility(View.GONE);
			layJueyu.setVisibility(View.GONE);
			lineJueyu.setVisibility(View.GONE);
			titleText.setText(getString(R.string.service_notice25));
			shengmingView.setText(getString(R.string.lingyang_shengming4));
		}

		raceNames = new ArrayList<String>();
		raceIds = new ArrayList<Integer>();

		// The modes are restored before the update calls at the end of onCreate, which redraw the
		// selection from them.
		jueyuMode = UserSession.getInstance().publishJueyu;
		sexMode = UserSession.getInstance().publishSex;
		huifangMode = UserSession.getInstance().publishHuifang;
		yaoqiuMode = UserSession.getInstance().publishYaoqiu;

		// setSelected(true) marks a row as filled; placeholder rows stay unselected. The location
		// placeholder is its own string, not the shared lingyang_bitian text.
		if (!TextUtils.isEmpty(UserSession.getInstance().publishLoc)) {
			locText.setText(UserSession.getInstance().publishLoc);
			locText.setSelected(true);
		} else {
			locText.setText(getString(R.string.publish_lingyang_address2));
		}

		// City has no placeholder branch, so an empty city keeps whatever text the layout gives
		// the row.
		if (!TextUtils.isEmpty(UserSession.getInstance().publishCity)) {
			cityText.setText(UserSession.getInstance().publishCity);
			cityText.setSelected(true);
		}

		if (TextUtils.isEmpty(UserSession.getInstance().publishName)) {
			nameText.setText(getString(R.string.lingyang_bitian));
		} else {
			nameText.setText(UserSession.getInstance().publishName);
			nameText.setSelected(true);
		}

		if (TextUtils.isEmpty(UserSession.getInstance().publishAge)) {
			ageText.setText(getString(R.string.lingyang_bitian));
		} else {
			ageText.setText(UserSession.getInstance().publishAge);
			ageText.setSelected(true);
		}

		// Phone uses the lingyang_xuantian placeholder rather than lingyang_bitian, and the submit
		// check never tests it.
		if (TextUtils.isEmpty(UserSession.getInstance().publishTel)) {
			telText.setText(getString(R.string.lingyang_xuantian));
		} else {
			telText.setText(UserSession.getInstance().publishTel);
			telText.setSelected(true);
		}

		if (PetList.getInstance().raceInfo != null) {
			for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
				raceIds.add(PetList.getInstance().raceInfo.get(i).id);
				raceNames.add(PetList.getInstance().raceInfo.get(i).name);
			}
		}

		// race stays "" when raceInfo is null or no entry has the pet's race id. Otherwise it
		// takes the first matching name, and the family lookup below works the same way.
		String race = "";
		if (PetList.getInstance().raceInfo != null) {
			for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
				if (UserSession.getInstance().getPetRaceId() == PetList.getInstance().raceInfo.get(i).id) {
					race = PetList.getInstance().raceInfo.get(i).name;
					break;
				}
			}
		}

		String family = "";
		if (PetList.getInstance().familyInfo != null) {
			for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
				if (UserSession.getInstance().getPetFamilyId() == PetList.getInstance().familyInfo.get(i).id) {
					family = PetList.getInstance().familyInfo.get(i).name;
					break;
				}
			}
		}

		// An earlier choice wins only when both ids differ from -1 and the joined text is
		// non-empty. Otherwise the pet's names are used, for example race "Cat" and family
		// "Persian" give "Cat Persian", and they are saved with their ids into UserSession so the
		// submit check passes without a picker visit.
		if (UserSession.getInstance().publishRaceId != -1 && UserSession.getInstance().publishFamilyId != -1 && !TextUtils.isEmpty(UserSession.getInstance().publishRaceFamily)) {
			familyText.setText(UserSession.getInstance().publishRaceFamily);
			familyText.setSelected(true);
		} else if (!TextUtils.isEmpty(race) && !TextUtils.isEmpty(family)) {
			familyText.setText(race + " " + family);
			UserSession.getInstance().publishRaceFamily = race + " " + family;
			UserSession.getInstance().publishFamilyId = UserSession.getInstance().getPetFamilyId();
			UserSession.getInstance().publishRaceId = UserSession.getInstance().getPetRaceId();
			familyText.setSelected(true);
		} else {
			familyText.setText(getString(R.string.lingyang_bitian));
		}

		jueyuView.setOnClickListener(this);
		jueyu1View.setOnClickListener(this);
		jueyu2View.setOnClickListener(this);
		huifang1View.setOnClickListener(this);
		huifang2View.setOnClickListener(this);
		huifang3View.setOnClickListener(this);
		yaoqiu1View.setOnClickListener(this);
		yaoqiu2View.setOnClickListener(this);

		layFamily.setOnClickListener(this);
		layLoc.setOnClickListener(this);
		layTel.setOnClickListener(this);
		layAge.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		maleView.setOnClickListener(this);

		shengmingView.setOnClickListener(this);
		layName.setOnClickListener(this);
		layCity.setOnClickListener(this);
		// These run after the listeners are set; besides redrawing, the jueyu, huifang and yaoqiu
		// updates store their modes back into UserSession.
		updateSexSelection();
		updateHuifangSelection();
		updateJueyuSelection();
		updateYaoqiuSelection();
	}

	/**
	 * Only cases 0 and 1 touch the views and publishSex; an unknown sexMode changes nothing.
	 */
	private void updateSexSelection() {
		switch (sexMode) {
		case 0:
			maleView.setSelected(false);
			femaleView.setSelected(true);
			UserSession.getInstance().publishSex = 0;
			break;
		case 1:
			maleView.setSelected(true);
			femaleView.setSelected(false);
			UserSession.getInstance().publishSex = 1;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shengming:
			qStartActivity(LingYangMianZeActivity.class, null);
			break;
		// Request code 5 is handled in onActivityResult, which expects race, family, raceId and
		// familyId extras back.
		case R.id.lay_family:
			Bundle bundle = new Bundle();
			bundle.putBoolean("ischoice", true);
			qStartActivityForResult(ChooseRaceActivity.class, bundle, 5);
			break;
		// FillActivityInfoActivity is reused for three fields, told apart by "type": 6 for name
		// (request 1), 7 for phone (request 2) and 8 for location (request 3). onActivityResult
		// reads the answers from lingyangName, lingyangContact and lingyangAddress.
		case R.id.lay_loc:
			Bundle locationBundle = new Bundle();
			locationBundle.putInt("type", 8);
			qStartActivityForResult(FillActivityInfoActivity.class, locationBundle, 3);
			break;
		// Submit check. fromWhat 3 also requires a name; every other mode requires race, family,
		// location, age and city. Only the first missing field in the order race, family, city,
		// location, (name), age is reported, and its text view is disabled. For example, with race
		// and family set but city and age empty, the dialog shows lingyang_publish_nocity and only
		// cityText is disabled.
		case R.id.include_titlebar_lay_right:
			if (fromWhat == 3) {
				if (TextUtils.isEmpty(UserSession.getInstance().publishName) || UserSession.getInstance().publishRaceId < 0 || UserSession.getInstance().publishFamilyId < 0 || TextUtils.isEmpty(UserSession.getInstance().publishLoc) || TextUtils.isEmpty(UserSession.getInstance().publishAge)
						|| TextUtils.isEmpty(UserSession.getInstance().publishCity)) {
					String notice = "";
					if (UserSession.getInstance().publishRaceId < 0) {
						notice = getResources().getString(R.string.lingyang_publish_norace);
						familyText.setEnabled(false);
					} else if (UserSession.getInstance().publishFamilyId < 0) {
						notice = getResources().getString(R.string.lingyang_publish_nofamily);
						familyText.setEnabled(false);
					} else if (TextUtils.isEmpty(UserSession.getInstance().publishCity)) {
						notice = getResources().getString(R.string.lingyang_publish_nocity);
						cityText.setEnabled(false);
					} else if (TextUtils.isEmpty(UserSession.getInstance().publishLoc)) {
						notice = getResources().getString(R.string.lingyang_publish_noloc2);
						locText.setEnabled(false);
					} else if (TextUtils.isEmpty(UserSession.getInstance().publishName)) {
						notice = getResources().getString(R.string.lingyang_publish_noname);
						nameText.setEnabled(false);
					} else if (TextUtils.isEmpty(UserSession.getInstance().publishAge)) {
						notice = getResources().getString(R.string.lingyang_publish_noage);
						ageText.setEnabled(false);
					}
					// The dialog has a null listener, so the user stays on the form to fill the
					// field.
					showAlertDialog(notice, getString(R.string.wenid_title1), null);
				} else {
					// No intent data is returned; the entered values reach other screens only
					// through the UserSession publish* fields.
					qBackForResult(RESULT_OK, null);
				}
			} else {
				if (UserSession.getInstance().publishRaceId < 0 || UserSession.getInstance().publishFamilyId < 0 || TextUtils.isEmpty(UserSession.getInstance().publishLoc) || TextUtils.isEmpty(UserSession.getInstance().publishAge) || TextUtils.isEmpty(UserSession.getInstance().publishCity)) {
					String notice = "";
					if (UserSession.getInstance().publishRaceId < 0) {
						notice = getResources().getString(R.string.lingyang_publish_norace);
						familyText.setEnabled(false);
					} else if (UserSession.getInstance().publishFamilyId < 0) {
						notice = getResources().getString(R.string.lingyang_publish_nofamily);
						familyText.setEnabled(false);
					} else if (TextUtils.isEmpty(UserSession.getInstance().publishCity)) {
						notice = getResources().getString(R.string.lingyang_publish_nocity);
						cityText.setEnabled(false);
					} else if (TextUtils.isEmpty(UserSession.getInstance().publishLoc)) {
						notice = getResources().getString(R.string.lingyang_publish_noloc2);
						locText.setEnabled(false);
					} else if (TextUtils.isEmpty(UserSession.getInstance().publishAge)) {
						notice = getResources().getString(R.string.lingyang_publish_noage);
						ageText.setEnabled(false);
					}
					showAlertDialog(notice, getString(R.string.wenid_title1), null);
				} else {
					qBackForResult(RESULT_OK, null);
				}
			}
			break;
		case R.id.include_titlebar_lay_left:
			finish();
			break;
		case R.id.lay_age:
			// The current age is passed under the "nickname" key only when one is set; otherwise
			// the picker gets a null bundle.
			Bundle ageBundle = null;
			if (!TextUtils.isEmpty(UserSession.getInstance().publishAge)) {
				ageBundle = new Bundle();
				ageBundle.putString("nickname", UserSession.getInstance().publishAge);
			}
			qStartActivityForResult(ChooseAgeActivity.class, ageBundle, 4);
			break;
		case R.id.tv_male:
			// The guard skips the redraw when the tapped sex is already selected. The jueyu,
			// huifang and yaoqiu cases below use the same pattern.
			if (sexMode != 1) {
				sexMode = 1;
				updateSexSelection();
			}
			break;
		case R.id.tv_female:
			if (sexMode != 0) {
				sexMode = 0;
				updateSexSelection();
			}
			break;
		// The jueyu ids map crosswise: tv_jueyu1 sets mode 2 and tv_jueyu2 sets mode 1. This
		// matches updateJueyuSelection, where mode 1 selects jueyu2View and mode 2 selects
		// jueyu1View.
		case R.id.tv_jueyu:
			if (jueyuMode != 0) {
				jueyuMode = 0;
				updateJueyuSelection();
			}
			break;
		case R.id.tv_jueyu1:
			if (jueyuMode != 2) {
				jueyuMode = 2;
				updateJueyuSelection();
			}
			break;
		case R.id.tv_jueyu2:
			if (jueyuMode != 1) {
				jueyuMode = 1;
				updateJueyuSelection();
			}
			break;
		// huifang views 1, 2 and 3 map in order to modes 0, 1 and 2.
		case R.id.tv_huifang1:
			if (huifangMode != 0) {
				huifangMode = 0;
				updateHuifangSelection();
			}
			break;
		case R.id.tv_huifang2:
			if (huifangMode != 1) {
				huifangMode = 1;
				updateHuifangSelection();
			}
			break;
		case R.id.tv_huifang3:
			if (huifangMode != 2) {
				huifangMode = 2;
				updateHuifangSelection();
			}
			break;
		case R.id.tv_yaoqiu1:
			if (yaoqiuMode != 0) {
				yaoqiuMode = 0;
				updateYaoqiuSelection();
			}
			break;
		case R.id.tv_yaoqiu2:
			if (yaoqiuMode != 1) {
				yaoqiuMode = 1;
				updateYaoqiuSelection();
			}
			break;
		case R.id.lay_tel:
			Bundle phoneBundle = new Bundle();
			phoneBundle.putInt("type", 7);
			qStartActivityForResult(FillActivityInfoActivity.class, phoneBundle, 2);
			break;
		case R.id.lay_name:
			Bundle nameBundle = new Bundle();
			nameBundle.putInt("type", 6);
			qStartActivityForResult(FillActivityInfoActivity.class, nameBundle, 1);
			break;
		// Request code 6 returns "cityid" and "address2" extras, read in onActivityResult.
		case R.id.lay_city:
			qStartActivityForResult(ProvinceChoiceActivity.class, null, 6);
			break;
		}
	}

	/**
	 * Only THIRDPARTYBIND is handled: bindUrl opens in a web view with request code 0, a code that
	 * onActivityResult has no case for.
	 */
	@Override
	protected void onMsgResponse(ServiceMap taskType, Data data) {
		switch (taskType) {
		case THIRDPARTYBIND:
			ThirdPartyBind thirdPartyBind = (ThirdPartyBind) data;
			this.qOpenWebViewForResult(thirdPartyBind.bindUrl, this.getString(R.string.login_msg_third_party_title), 0,
					Suite.Company.SINA);
			break;
		default:
			break;
		}
	}

	/**
	 * publishYaoqiu is written even when yaoqiuMode matches no case, so UserSession keeps the raw
	 * mode.
	 */
	private void updateYaoqiuSelection() {
		switch (yaoqiuMode) {
		case 0:
			yaoqiu1View.setSelected(true);
			yaoqiu2View.setSelected(false);
			break;
		case 1:
			yaoqiu1View.setSelected(false);
			yaoqiu2View.setSelected(true);
			break;
		default:
			break;
		}
		UserSession.getInstance().publishYaoqiu = yaoqiuMode;
	}

	/**
	 * As with yaoqiu, huifangMode is stored whatever its value; only 0, 1 and 2 change which view
	 * is selected.
	 */
	private void updateHuifangSelection() {
		switch (huifangMode) {
		case 0:
			huifang1View.setSelected(true);
			huifang2View.setSelected(false);
			huifang3View.setSelected(false);
			break;
		case 1:
			huifang1View.setSelected(false);
			huifang2View.setSelected(true);
			huifang3View.setSelected(false);
			break;
		case 2:
			huifang1View.setSelected(false);
			huifang2View.setSelected(false);
			huifang3View.setSelected(true);
			break;
		default:
			break;
		}
		UserSession.getInstance().publishHuifang = huifangMode;
	}

	/**
	 * Mode 0 selects jueyuView, 1 selects jueyu2View and 2 selects jueyu1View, matching the
	 * crosswise taps in onClick.
	 */
	private void updateJueyuSelection() {
		switch (jueyuMode) {
		case 0:
			jueyuView.setSelected(true);
			jueyu1View.setSelected(false);
			jueyu2View.setSelected(false);
			break;
		case 1:
			jueyuView.setSelected(false);
			jueyu1View.setSelected(false);
			jueyu2View.setSelected(true);
			break;
		case 2:
			jueyuView.setSelected(false);
			jueyu1View.setSelected(true);
			jueyu2View.setSelected(false);
			break;
		default:
			break;
		}
		UserSession.getInstance().publishJueyu = jueyuMode;
	}

	/**
	 * Back opens a confirm dialog with PublishCancelListener and returns false without calling
	 * super, so the screen does not close on the key itself. All other keys go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showAlertDialog(getString(R.string.lingyang_pub_cancel_notice), getString(R.string.lingyang_pub_cancel_btnleft), getString(R.string.sure), new PublishCancelListener(this));
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, which leaves both UserSession and the rows
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The name, phone and location screens store their values in UserSession
				// themselves (as lingyangName, lingyangContact and lingyangAddress).
				UserSession.getInstance().publishName = UserSession.getInstance().lingyangName;
				// publishName is overwritten even when the returned name is empty, but the row
				// text is only replaced for a non-empty name. The location and phone cases follow
				// the same rule.
				if (!TextUtils.isEmpty(UserSession.getInstance().publishName)) {
					nameText.setText(UserSession.getInstance().publishName);
					nameText.setSelected(true);
				}
				break;
			case 3:
				UserSession.getInstance().publishLoc = UserSession.getInstance().lingyangAddress;
				if (!TextUtils.isEmpty(UserSession.getInstance().publishLoc)) {
					locText.setText(UserSession.getInstance().publishLoc);
					locText.setSelected(true);
				}
				break;
			case 2:
				UserSession.getInstance().publishTel = UserSession.getInstance().lingyangContact;
				if (!TextUtils.isEmpty(UserSession.getInstance().publishTel)) {
					telText.setText(UserSession.getInstance().publishTel);
					telText.setSelected(true);
				}
				break;
			case 4:
				// A missing "id" extra stores publishAgeId 0. An empty "value" restores the
				// lingyang_bitian placeholder text without clearing the selected state.
				if (data != null) {
					UserSession.getInstance().publishAge = data.getStringExtra("value");
					UserSession.getInstance().publishAgeId = data.getIntExtra("id", 0);
					if (TextUtils.isEmpty(UserSession.getInstance().publishAge)) {
						ageText.setText(getString(R.string.lingyang_bitian));
					} else {
						ageText.setText(UserSession.getInstance().publishAge);
						ageText.setSelected(true);
					}
				}
				break;
			case 5:
				// The answer is taken only when both the race and family names are non-empty.
				// Missing id extras default to -1, which the submit check treats as not chosen.
				if (data != null && !TextUtils.isEmpty(data.getStringExtra("race")) && !TextUtils.isEmpty(data.getStringExtra("family"))) {
					UserSession.getInstance().publishFamilyId = data.getIntExtra("familyId", -1);
					UserSession.getInstance().publishRaceFamily = data.getStringExtra("race") + " " + data.getStringExtra("family");
					UserSession.getInstance().publishRaceId = data.getIntExtra("raceId", -1);
					if (TextUtils.isEmpty(UserSession.getInstance().publishRaceFamily)) {
						familyText.setText(getString(R.string.lingyang_bitian));
					} else {
						familyText.setText(UserSession.getInstance().publishRaceFamily);
						familyText.setSelected(true);
					}
				}
				break;

			case 6:
				// "cityid" defaults to 0 when absent. "address2" becomes both the row text and the
				// publishCity value that the submit check tests for emptiness.
				if (data != null) {
					UserSession.getInstance().publishCityId = data.getIntExtra("cityid", 0);
					UserSession.getInstance().publishCity = data.getStringExtra("address2");
					cityText.setText(UserSession.getInstance().publishCity);
					cityText.setSelected(true);
				}
				break;
			}
		}
	}
}
