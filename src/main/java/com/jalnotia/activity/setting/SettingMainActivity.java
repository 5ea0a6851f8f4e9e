/*
 * Shows the signed-in user's profile and app settings screen and lets the user edit it. onCreate
 * finds the rows, registers this activity as their click listener and fills them from the
 * UserSession singleton through refreshSettingViews; PetList supplies the race and family names,
 * which are looked up by id. Editing rows open other screens with request codes 101, 102 and 300
 * to 302, and onActivityResult then re-reads UserSession for the matching row. A new avatar goes
 * from the picker (2000 or 2001) to cropping (1111) and then to upload. Server replies arrive in
 * onMsgResponse keyed by ServiceMap, which updates UserSession or shows the version-check dialog
 * or toast.
 */
package com.jalnotia.activity.setting;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.apprecomment.AppRecommentActivity;
import com.jalnotia.activity.dogsign.DogSignManagerActivity;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareMyFriActivity;
import com.jalnotia.activity.shop.GongLueActivity;
import com.jalnotia.activity.usercenter.ChangeSexActivity;
import com.jalnotia.activity.usercenter.ChooseBirthdayActivity;
import com.jalnotia.activity.usercenter.ChooseRaceActivity;
import com.jalnotia.activity.usercenter.CitySortListActivity;
import com.jalnotia.activity.usercenter.FillNickNameActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.params.sixin.ParamToken;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.response.main.PetList;
import com.jalnotia.response.main.Register;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.share.ShareListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingMainActivity extends BaseActivity {
	private TextView tvDogsignBind;
	private View rlDogsign;
	private TextView tvHasNewVersion;
	private View rlAccoutBind;
	private ImageView ivHead;
	TextView tvBirthday;
	private TextView tvRace;
	private TextView tvSex;
	private TextView tvName;
	private View rlName;
	private TextView tvCity;
	private View rlCity;
	private View rlGonglue;
	private TextView tvWenid;
	private View rlWenid;
	private View rlAppRecomment;
	private View rlAddFriend;
	private View ivJiaV;
	private View btnLoginout;

	/**
	 * raceNames and raceIds are appended to by refreshSettingViews; familyNames and familyIds are
	 * rebuilt by showFamilyChoiceDialog and read at the same index by FamilyOptionCallback.
	 */
	private ArrayList<String> raceNames;
	private ArrayList<Integer> raceIds;
	ArrayList<Integer> familyIds;
	private ArrayList<String> familyNames;

	/**
	 * -1 means not known yet; showFamilyChoiceDialog does nothing while raceId is negative.
	 */
	int raceId = -1;
	int familyId = -1;
	/**
	 * The month is stored 1-based. These defaults stay in place until a session birthday splits
	 * into exactly three parts.
	 */
	public int birthYear = 2012, birthMonth = 12, birthDay = 21;
	/**
	 * -1 means unknown; 1 shows setting_title8 and 0 shows setting_title9, and the value is passed
	 * to ChangeSexActivity under "sex".
	 */
	private int sex = -1;

	private View rlSex;
	private View rlBirthday;
	private View rlRace;
	/**
	 * avatarBitmap is the 50dp thumbnail shown in ivHead; it is recycled before it is replaced and
	 * again in onDestroy.
	 */
	private Uri avatarUri;
	private Bitmap avatarBitmap;
	/**
	 * Used by the DatePickerDialog that onCreateDialog builds for dialog id 1.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener();
	private View rlTucao;
	private View rlHasNewVersion;
	private View rlAddTuisong;
	private View rlMianze;

	/**
	 * Copies what the screen shows from UserSession into the views. A value that is empty or
	 * absent leaves the row with its layout text and color. This must run after onCreate has found
	 * the views and created the lists, because it appends to raceIds and raceNames.
	 */
	private void refreshSettingViews() {
		tvHasNewVersion.setText(getVersionText());
		// Only a verify level above 1 shows the badge view.
		if (UserSession.getInstance().getVerifyLevel() > 1) {
			ivJiaV.setVisibility(View.VISIBLE);
		} else {
			ivJiaV.setVisibility(View.GONE);
		}
		// Only the bound case switches the text to black; the unbound text keeps the layout color.
		if (UserSession.getInstance().getDogSignCount() > 0) {
			tvDogsignBind.setTextColor(Color.parseColor("#000000"));
			tvDogsignBind.setText(getString(R.string.dog_sign_bangding));
		} else {
			tvDogsignBind.setText(getString(R.string.dog_sign_weibangding));
		}

		if (!TextUtils.isEmpty(UserSession.getInstance().getNickName())) {
			tvName.setTextColor(Color.parseColor("#000000"));
			tvName.setText(UserSession.getInstance().getNickName());
		}
		// The wen id row is filled only when the id is positive.
		if (UserSession.getInstance().getWenId() > 0) {
			tvWenid.setTextColor(Color.parseColor("#000000"));
			tvWenid.setText(String.valueOf(UserSession.getInstance().getWenId()) + "");
		}

		// Both ids are taken from the session first; raceId can be set again below from the
		// matching race entry, which has the same id.
		familyId = UserSession.getInstance().getFamilyId();
		raceId = UserSession.getInstance().getRaceId();
		ImageLoader.getInstance().displayImage(UserSession.getInstance().getIconUrl(), ivHead);

		if (UserSession.getInstance().getSex() == 1) {
			tvSex.setText(R.string.setting_title8);
			tvSex.setTextColor(Color.parseColor("#000000"));
			sex = 1;
		} else if (UserSession.getInstance().getSex() == 0) {
			tvSex.setText(R.string.setting_title9);
			tvSex.setTextColor(Color.parseColor("#000000"));
			sex = 0;
		}
		if (!TextUtils.isEmpty(UserSession.getInstance().getBirthday())) {
			tvBirthday.setTextColor(Color.parseColor("#000000"));
			tvBirthday.setText(UserSession.getInstance().getBirthday());
		}

		// For example "2015-3-7" splits into three parts and sets 2015, 3 and 7; any other number
		// of parts keeps the current values.
		String[] datas = UserSession.getInstance().getBirthday().split("-");
		if (datas.length == 3) {
			birthYear = Integer.parseInt(datas[0]);
			birthMonth = Integer.parseInt(datas[1]);
			birthDay = Integer.parseInt(datas[2]);
		}

		if (PetList.getInstance().raceInfo != null) {
			for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
				raceIds.add(PetList.getInstance().raceInfo.get(i).id);
				raceNames.add(PetList.getInstance().raceInfo.get(i).name);
			}
		}
		// Linear search by id where the first match wins; raceStr stays empty when raceInfo is
		// null or no entry matches.
		String raceStr = "";
		if (PetList.getInstance().raceInfo != null) {
			for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
				if (UserSession.getInstance().getRaceId() == PetList.getInstance().raceInfo
						.get(i).id) {
					raceStr = PetList.getInstance().raceInfo.get(i).name;
					raceId = PetList.getInstance().raceInfo.get(i).id;
					break;
				}
			}
		}
		String familyStr = "";
		if (PetList.getInstance().familyInfo != null) {
			for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
				if (UserSession.getInstance().getFamilyId() == PetList.getInstance().familyInfo
						.get(i).id) {
					familyStr = PetList.getInstance().familyInfo.get(i).name;
					break;
				}
			}
		}
		if (!TextUtils.isEmpty(UserSession.getInstance().getCity())) {
			tvCity.setTextColor(Color.parseColor("#000000"));
			tvCity.setText(UserSession.getInstance().getCity());
		}
		// The race row changes only when both names were found; it then shows them joined by a
		// space, for example "A B".
		if (!TextUtils.isEmpty(raceStr) && !TextUtils.isEmpty(familyStr)) {
			tvRace.setTextColor(Color.parseColor("#000000"));
			tvRace.setText(raceStr + " " + familyStr);
		}
	}

	/**
	 * Receives the date picked in the dialog built by onCreateDialog.
	 */
	class DateSetListener implements DatePickerDialog.OnDateSetListener {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// DatePicker reports a zero-based month, so March arrives as 2 and is stored as 3.
			birthYear = year;
			birthMonth = monthOfYear + 1;
			birthDay = dayOfMonth;
			StringBuilder birth = new StringBuilder();
			birth.append(year).append("-").append(monthOfYear + 1).append("-")
					.append(dayOfMonth);
			if (!TextUtils.isEmpty(birth.toString())) {
				qBackToActivity(SettingMainActivity.class, null);
			}

		}

	}

	/**
	 * Dialog id 1 builds a DatePickerDialog seeded from the birth fields, and any other id is
	 * passed to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			if (birthYear < 0 && birthMonth < 0 && birthDay < 0) {
				Time tt = new Time("GMT+8");
				tt.setToNow();
				birthYear = tt.year;
				birthMonth = tt.month;
				birthDay = tt.monthDay;
			}
			// birthMonth - 1 converts back to the zero-based month the picker expects; the default
			// 2012-12-21 opens the picker at month 11.
			dialog = new DatePickerDialog(this, dateSetListener, birthYear,
					birthMonth - 1, birthDay);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Rebuilds the family lists so they hold only entries whose raceId equals the current raceId,
	 * keeping names and ids at matching indices, then shows the names in a ShareListDialog.
	 */
	private void showFamilyChoiceDialog() {

		// Nothing happens while raceId is negative or familyInfo is null; if no family matches,
		// the dialog opens with an empty list.
		if (raceId >= 0) {
			familyNames.clear();
			familyIds.clear();
			if (PetList.getInstance().familyInfo != null) {
				for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
					if (PetList.getInstance().familyInfo.get(i).raceId == raceId) {
						familyNames
								.add(PetList.getInstance().familyInfo.get(i).name);
						familyIds
								.add(PetList.getInstance().familyInfo.get(i).id);
					}
				}
				ShareListDialog dialog = new ShareListDialog(this, familyNames,
						getResources().getString(
								R.string.uc_register_family_choice));
				dialog.setItemListener(new FamilyOptionCallback());
				dialog.show();
			}
		}
	}

	/**
	 * index is a position in familyNames, so familyIds at that index gives the chosen id. Only the
	 * local familyId and the race row text change; nothing is written to UserSession or sent to
	 * the server here.
	 */
	class FamilyOptionCallback implements ItemClickListener {

		@Override
		public void onItemClick(int index) {
			if (familyNames != null) {
				String familyStr = familyNames.get(index);
				familyId = familyIds.get(index);
				showToast(familyStr);
				tvRace.setText(familyStr);
			}
		}

	}

	/**
	 * Formats the installed versionName into uc_setting_new_version; on any exception the resource
	 * text is returned without formatting.
	 */
	private String getVersionText() {
		String st;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);

			st = String.format(getString(R.string.uc_setting_new_version),
					info.versionName);

		} catch (Exception e) {
			e.printStackTrace();

			st = getString(R.string.uc_setting_new_version);
		}
		return st;
	}

	/**
	 * Each edit case reads UserSession instead of the returned intent, so a row shows a new value
	 * only if the launched screen has updated the session.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 101:
			// The name (101) and birthday (302) rows refresh whatever the result; city, sex and
			// race (102, 300, 301) need a non-null result intent.
			if (!TextUtils.isEmpty(UserSession.getInstance().getNickName())) {
				tvName.setTextColor(Color.parseColor("#000000"));
				tvName.setText(UserSession.getInstance().getNickName());
			}
			break;
		case 102:
			if (data != null) {
				if (!TextUtils.isEmpty(UserSession.getInstance().getCity())) {
					tvCity.setTextColor(Color.parseColor("#000000"));
					tvCity.setText(UserSession.getInstance().getCity());
				}
			}
			break;

		case 300:
			if (data != null) {
				// Uses the same mapping of sex to text as refreshSettingViews.
				if (UserSession.getInstance().getSex() == 1) {
					tvSex.setText(R.string.setting_title8);
					tvSex.setTextColor(Color.parseColor("#000000"));
					sex = 1;
				} else if (UserSession.getInstance().getSex() == 0) {
					tvSex.setText(R.string.setting_title9);
					tvSex.setTextColor(Color.parseColor("#000000"));
					sex = 0;
				}
			}

			break;
		case 301:
			// Repeats the race and family lookup of refreshSettingViews against the session's
			// current ids.
			if (data != null) {
				String raceStr = "";
				if (PetList.getInstance().raceInfo != null) {
					for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
						if (UserSession.getInstance().getRaceId() == PetList.getInstance().raceInfo
								.get(i).id) {
							raceStr = PetList.getInstance().raceInfo.get(i).name;
							raceId = PetList.getInstance().raceInfo.get(i).id;
							break;
						}
					}
				}
				String familyStr = "";
				if (PetList.getInstance().familyInfo != null) {
					for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
						if (UserSession.getInstance().getFamilyId() == PetList.getInstance().familyInfo
								.get(i).id) {
							familyStr = PetList.getInstance().familyInfo.get(i).name;
							break;
						}
					}
				}
				if (!TextUtils.isEmpty(raceStr) && !TextUtils.isEmpty(familyStr)) {
					tvRace.setTextColor(Color.parseColor("#000000"));
					tvRace.setText(raceStr + " " + familyStr);
				}
			}

			break;
		case 302:
			if (!TextUtils.isEmpty(UserSession.getInstance().getBirthday())) {
				tvBirthday.setTextColor(Color.parseColor("#000000"));
				tvBirthday.setText(UserSession.getInstance().getBirthday());
			}
			break;
		case 2001:// 拍照
			// Only a successful camera result moves on to cropping, with the camera's captureUri
			// and request code 1111; any other result is ignored.
			switch (resultCode) {
			case Activity.RESULT_OK:// 拍照成功
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
				qStartActivityForResult(CropImageActivity.class, bundle,
						1111);
				break;
			}
			break;
		case 2000:// 选择本地图片
			// The picked gallery image is passed to copyImageToAlbum, and cropping starts only if
			// the helper's captureUri is non-null afterwards.
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					ImagePickerHelper.getInstance().copyImageToAlbum(uri);
					if (ImagePickerHelper.getInstance().captureUri != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("uri",
								ImagePickerHelper.getInstance().captureUri);
						qStartActivityForResult(CropImageActivity.class,
								bundle, 1111);
					}
				}
			}
			// no break: the returned intent is also checked for a cropped "uri"
		case 1111:
			// On RESULT_OK with a "uri" extra, the cropped file is uploaded and its thumbnail is
			// shown at once, without waiting for the server reply.
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						avatarUri = (Uri) extras.getParcelable("uri");
						if (avatarUri != null) {
							// If the JSONException is thrown it is printed and the upload still
							// goes ahead with whatever the object holds.
							JSONObject param = new JSONObject();
							try {
								param.put("nickname",
										UserSession.getInstance().getNickName());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The file path is sent under the "file_pic" key, and the JSON text is
							// sent as the "icon" parameter for the current user id.
							Map<String, String> imgList = new HashMap<String, String>();
							imgList.put("file_pic", avatarUri.getPath());
							upLoadPic(ServiceMap.GETUPDATEUSERINFOHASPIC,
									ParamFactory.createUser(UserSession.getInstance()
											.getUserId(), "icon", param.toString()),
									imgList, AppConfig.DEFAULT_REQUEST_FLAG);
							Uri imageUri = avatarUri;
							// The previous thumbnail is recycled before a new one is decoded, so
							// only one is held at a time.
							if (avatarBitmap != null
									&& !avatarBitmap.isRecycled()) {
								avatarBitmap.recycle();
							}
							avatarUri = imageUri;
							// The thumbnail is decoded at 50dp converted to pixels for the current
							// screen.
							avatarBitmap = ImageUtils.decodeThumbnail(imageUri,
									MiscUtils.dpToPx(50.0F));
							ivHead.setImageBitmap(avatarBitmap);
						}
					}
				}
				break;

			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each registered row either opens another screen, opens a local dialog, or sends a
		// request whose reply comes back through onMsgResponse.
		switch (v.getId()) {
		case R.id.iv_head:
			ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(this,
					2);

			break;
		case R.id.rl_sex:
			Bundle bundle = new Bundle();
			// Passes the current sex value, -1 when it is unknown.
			bundle.putInt("sex", sex);
			qStartActivityForResult(ChangeSexActivity.class, bundle, 300);
			break;
		case R.id.rl_birthday:
			Bundle birthdayBundle = new Bundle();
			birthdayBundle.putBoolean("ischange", true);
			qStartActivityForResult(ChooseBirthdayActivity.class, birthdayBundle, 302);
			break;
		case R.id.rl_race:
			Bundle raceBundle = new Bundle();
			raceBundle.putBoolean("ischange", true);
			qStartActivityForResult(ChooseRaceActivity.class, raceBundle, 301);
			break;
		// Family is picked in a local dialog rather than another screen, so the choice arrives
		// through FamilyOptionCallback and not onActivityResult.
		case R.id.rl_family:
			showFamilyChoiceDialog();
			break;
		case R.id.rl_name:
			qStartActivityForResult(FillNickNameActivity.class, null, 101);
			break;
		case R.id.rl_city:
			qStartActivityForResult(CitySortListActivity.class, null, 102);

			break;
		case R.id.rl_wenid:
			CommonUtils.showConfirmDialog(this,
					getString(R.string.wenid_notice1),
					getString(R.string.wenid_title1), null);
			break;
		case R.id.rl_dogsign:
			Bundle b = new Bundle();
			// "noBind" is true only when the session reports no dog sign bound.
			if (UserSession.getInstance().getDogSignCount() > 0) {
				b.putBoolean("noBind", false);
			} else {
				b.putBoolean("noBind", true);
			}
			qStartActivity(DogSignManagerActivity.class, b);
			break;
		case R.id.rl_accout_bind:
			qStartActivity(SettingAccountBindActivity.class, null);
			break;
		case R.id.rl_add_friend:
			qStartActivity(ShareMyFriActivity.class, null);
			break;
		case R.id.rl_add_tuisong:
			qStartActivity(AddTuiSongActivity.class, null);
			break;
		case R.id.rl_tucao:
			qStartActivity(AddTuCaoActivity.class, null);
			break;

		case R.id.rl_gonglue:
			Bundle dataBundle = new Bundle();
			dataBundle.putInt("dtype", 2);
			qStartActivity(GongLueActivity.class, dataBundle);
			break;
		case R.id.rl_app_recomment:
			qStartActivity(AppRecommentActivity.class, null);
			break;
		case R.id.rl_has_new_version:
			// The reply is handled in the MOBILELOGIN branch of onMsgResponse, which shows either
			// the update dialog or the up-to-date toast.
			startStringRequest(ServiceMap.MOBILELOGIN,
					ParamFactory.createUserSiXinId(UserSession.getInstance().getUserId()),
					AppConfig.DEFAULT_REQUEST_FLAG);
			break;
		case R.id.rl_mianze:
			qStartActivity(MianZeActivity.class, null);
			break;
		case R.id.btn_loginout:
			// The token and its id are read before logout() is called on the session and are sent
			// with the logout request.
			String token = UserSession.getInstance().getToken();
			int tokenId = UserSession.getInstance().getTokenId();
			ParamToken paramToken = new ParamToken();
			paramToken.tId = tokenId;
			paramToken.token = token;
			startStringRequest(ServiceMap.USERLOGOUT, paramToken,
					AppConfig.LOGOUT_REQUEST_FLAG);
			// The local logout and the needRefresh flag are set right after the request is
			// started, without waiting for its reply, and the screen then returns to
			// ShareMainActivity.
			UserSession.getInstance().logout();
			UserSession.getInstance().needRefresh = true;
			qBackToActivity(ShareMainActivity.class, null);
			break;

		default:
			break;
		}

	}

	class UpdateCallback implements ItemClickListener {

		/**
		 * Keeps the MOBILELOGIN reply so the update button can open its updateURL.
		 */
		private MobileLoginData loginBase;

		public UpdateCallback(MobileLoginData loginBase) {
			this.loginBase = loginBase;
		}

		@Override
		public void onItemClick(int which) {
			// The update button (index 1) opens the update URL from the reply; cancel has no
			// action of its own.
			if (which == 1) {
				qOpenWebView(loginBase.data.updateURL);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_main);
		setTitleBar(getString(R.string.share_my_setting),
				getString(R.string.share_menu_first), new SettingShareClickListener());
		// User info is loaded into the session before refreshSettingViews reads from it at the end
		// of onCreate.
		UserSession.getInstance().loadUserInfo();

		rlDogsign = findViewById(R.id.rl_dogsign);
		tvDogsignBind = (TextView) findViewById(R.id.tv_dogsign_bind);
		tvHasNewVersion = (TextView) findViewById(R.id.tv_has_new_version);
		rlHasNewVersion = findViewById(R.id.rl_has_new_version);
		rlAccoutBind = findViewById(R.id.rl_accout_bind);

		ivHead = (ImageView) findViewById(R.id.iv_head);
		ivJiaV = findViewById(R.id.iv_jia_v);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		tvBirthday = (TextView) findViewById(R.id.tv_birthday);
		tvRace = (TextView) findViewById(R.id.tv_race);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvCity = (TextView) findViewById(R.id.tv_city);

		tvWenid = (TextView) findViewById(R.id.tv_wenid);
		rlAppRecomment = findViewById(R.id.rl_app_recomment);
		rlMianze = findViewById(R.id.rl_mianze);
		rlName = findViewById(R.id.rl_name);
		rlAddTuisong = findViewById(R.id.rl_add_tuisong);
		rlCity = findViewById(R.id.rl_city);
		rlGonglue = findViewById(R.id.rl_gonglue);
		rlWenid = findViewById(R.id.rl_wenid);

		rlSex = findViewById(R.id.rl_sex);
		rlBirthday = findViewById(R.id.rl_birthday);
		rlRace = findViewById(R.id.rl_race);
		rlTucao = findViewById(R.id.rl_tucao);
		btnLoginout = findViewById(R.id.btn_loginout);
		rlAddFriend = findViewById(R.id.rl_add_friend);

		rlWenid.setOnClickListener(this);
		rlGonglue.setOnClickListener(this);
		rlDogsign.setOnClickListener(this);
		rlCity.setOnClickListener(this);
		rlAccoutBind.setOnClickListener(this);
		rlAppRecomment.setOnClickListener(this);
		btnLoginout.setOnClickListener(this);
		ivHead.setOnClickListener(this);
		rlSex.setOnClickListener(this);
		rlBirthday.setOnClickListener(this);
		rlRace.setOnClickListener(this);
		findViewById(R.id.rl_family).setOnClickListener(this);
		rlTucao.setOnClickListener(this);
		rlAddFriend.setOnClickListener(this);
		rlHasNewVersion.setOnClickListener(this);
		rlMianze.setOnClickListener(this);
		rlName.setOnClickListener(this);
		rlAddTuisong.setOnClickListener(this);
		rlHasNewVersion
				.setOnLongClickListener(new SettingLongClickListener());
		// The lists are created before refreshSettingViews, which appends to two of them.
		raceNames = new ArrayList<String>();
		raceIds = new ArrayList<Integer>();
		familyIds = new ArrayList<Integer>();
		familyNames = new ArrayList<String>();

		refreshSettingViews();
	}

	/**
	 * Releases the avatar thumbnail; the field is cleared even when the bitmap was already
	 * recycled.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
		}
		avatarBitmap = null;
	}

	/**
	 * _data is cast to the reply type that matches serviceMap; a bstatus code of 0 counts as
	 * success.
	 */
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data _data) {
		// On success only the icon URL is stored in the session; on failure the server's desc text
		// is shown as a toast.
		if (serviceMap == ServiceMap.GETUPDATEUSERINFOHASPIC) {
			NewUserDataReturn newUserReturn = (NewUserDataReturn) _data;
			if (newUserReturn.bstatus != null
					&& newUserReturn.bstatus.code == 0) {
				if (newUserReturn.data.user != null) {
					UserSession.getInstance().setIcon(
							newUserReturn.data.user.icon);
				}

			} else if (newUserReturn.bstatus != null) {
				showToast(newUserReturn.bstatus.desc);
			}
		} else if (serviceMap == ServiceMap.MODIFYPROFILE) {
			Register registerreturn = (Register) _data;
			if (registerreturn.bstatus != null
					&& registerreturn.bstatus.code == 0) {
				UserSession.getInstance()
						.setBirthday(registerreturn.user.birthday);
				UserSession.getInstance().setName(
						registerreturn.user.name);
				UserSession.getInstance().setRaceId(
						registerreturn.user.raceId);
				UserSession.getInstance().setFamilyId(
						registerreturn.user.familyId);
				UserSession.getInstance().setSex(
						registerreturn.user.sex);
				UserSession.getInstance().setSign(
						registerreturn.user.sign);
				UserSession.getInstance().setBigIcon(
						registerreturn.user.bigIcon);
			}
		} else if (serviceMap == ServiceMap.MOBILELOGIN) {
			MobileLoginData registerreturn = (MobileLoginData) _data;
			if (registerreturn.bstatus != null
					&& registerreturn.bstatus.code == 0) {
				// upgProduct decides between the update dialog and the up-to-date toast; a failed
				// reply shows nothing.
				if (registerreturn.data.upgProduct) {
					showAlertDialog(getString(R.string.has_new_version),
							getString(R.string.cancleBtn),
							getString(R.string.update), new UpdateCallback(
									registerreturn));
				} else {
					showToast(getResources().getString(
							R.string.aleady_new_version));
				}
			}
		}
	}

	/**
	 * The title bar action returns to ShareMainActivity.
	 */
	class SettingShareClickListener implements ViewClickListener {

		@Override
		public void onViewClick(View view) {
			qBackToActivity(ShareMainActivity.class, null);
		}
	}

	/**
	 * Shows fixed help text as a toast on a long press of the version row.
	 */
	class SettingLongClickListener implements View.OnLongClickListener {
		private final String manual = "点击头像更换头像上传到服务器给其他人看:用于宠物几候召唤;"
				+ "宠物性别:用于简历;"
				+ "生日用于统计;人种用于匹配有相同人种的主人占星,占卜"
				+ "宠物语言不需要改用于与宠物沟通;宠物昵称:给自己宠物取的名字"
				+ "所在地:用与同城好友推荐和后期的电商;宠物性格影响宠物后期培养和占星占卜,可不填;"
				+ "真实姓名收集用户名数据用来维护服务器";

		@Override
		public boolean onLongClick(View view) {
			showToast(manual);
			// Returning true consumes the long press, so no normal click follows it.
			return true;
		}
	}

}
