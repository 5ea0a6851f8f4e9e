/*
 * Collects an adoption listing for one photo or video and hands it to shared session state.
 * onCreate reads the media uri, media type and origin flag from the incoming bundle and shows a
 * thumbnail of that media. The user fills the text fields and picks gender, race, family, age and
 * several option groups. Each option group keeps an int choice field that onClick sets and a
 * matching update method turns into view selection state. Race and family come from PetList
 * through ShareListDialog, and the family list depends on the race chosen first. publish validates
 * the form, copies every value into UserSession and navigates back without sending anything
 * itself.
 */
package com.jalnotia.activity.lingyang;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PetList;
import com.jalnotia.response.main.ThirdPartyBind;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.Suite;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.share.ShareListDialog;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class LingYangPublishActivity extends BaseActivity {

	private ImageView maleImage;

	private ImageView femaleImage;

	EditText nameInput;

	EditText contactInput;

	EditText sourceInput;

	TextView birthdayText;

	TextView raceText;

	TextView familyText;

	EditText locationInput;

	private View weixinFriendButton;

	private View weixinMomentsButton;

	private View weiboButton;

	private View reminderOption1;
	private View reminderOption2;
	private View reminderOption3;

	private View vaccineOption1;
	private View vaccineOption2;
	private View vaccineOption3;

	private View decisionOption1;
	private View decisionOption2;
	private View decisionOption3;

	private View replyOption1;
	private View replyOption2;
	private View replyOption3;

	private View requestOption1;
	private View requestOption2;

	private View disclaimerView;

	private View reminderLayout;

	private View bottomLayout;

	/**
	 * Reminder choice is 0 when the reminder row is hidden; otherwise it is 1 to 3, where 3
	 * selects the first view and 1 the third.
	 */
	int reminderChoice = 0;

	int vaccineChoice = 0;

	int decisionChoice = 0;

	int replyChoice = 0;

	int requestChoice = 0;

	/**
	 * 1 shows the male image as selected and 0 the female one; it starts at 1 and is copied to
	 * UserSession as lingyangGender.
	 */
	int genderChoice = 1;

	private ImageView headImage;

	Bitmap thumbnail;

	Uri mediaUri;

	String mediaType;

	String videoPath = null;

	/**
	 * 0 means no share target; 1, 2 and 3 map to the moments, friend and weibo buttons, and a
	 * second tap on the same button returns it to 0.
	 */
	int shareChoice = 0;

	boolean fromShareMain;

	/**
	 * -1 means no race chosen yet, and publish rejects any negative value; a raceId of exactly 1
	 * is what shows the reminder row.
	 */
	int raceId = -1;

	/**
	 * raceNames and raceIds are parallel lists filled in the same loop, so a position in the race
	 * dialog lines up with the same position in raceIds; familyNames and familyIds are kept
	 * parallel in the same way.
	 */
	ArrayList<String> raceNames;

	ArrayList<String> familyNames;

	ArrayList<Integer> raceIds;

	ArrayList<Integer> familyIds;

	int familyId = -1;

	/**
	 * Index into both birthday arrays; 14 starts the picker at "1岁", which publish sends as the
	 * day string "372".
	 */
	int birthdayIndex = 14;

	/**
	 * birthdayLabels and birthdayDays are parallel arrays of 34 entries each, so one index picks
	 * both the label shown and the day count sent.
	 */
	String[] birthdayLabels = {"1周","2周","3周","1个月","2个月","3个月","4个月","5个月","6个月","7个月","8个月","9个月","10个月","11个月",
								"1岁","2岁","3岁","4岁","5岁","6岁","7岁","8岁","9岁","10岁","11岁","12岁","13岁","14岁","15岁","16岁","17岁","18岁","19岁","20岁"};

	String[] birthdayDays = {"7","14","21","31","62","93","124","155","186","217","248","279","310","341","372","744","1116","1488","1860","2232","2604",
								"2976","3348","3720","4092","4464","4836","5208","5580","5952","6324","6696","7068","7440"};

	private ArrayList<String> birthdayOptions = new ArrayList<String>();

	String latitude, longitude;

	/**
	 * Read from UserSession in bindViews and passed back unchanged as lingyangSessionCode when
	 * publishing.
	 */
	int sessionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lingyang_publish);
		setTitleBar(getString(R.string.lingyang_publish_title), R.drawable.photo_handle_top1, new PublishClickListener(this));
		// bindViews must run first because it loads latitude and longitude from the session, and
		// the next check replaces them only when they are empty strings.
		bindViews();
		if("".equals(latitude) || "".equals(longitude)) {
			latitude = "39.914889";
			longitude = "116.403874";
		}
		// An empty stored location leaves the field blank with only a hint, so publish still
		// rejects the form until the user types a place.
		if("".equals(UserSession.getInstance().getUserLocation())) {
			locationInput.setHint(getString(R.string.lingyang_loc_def));
		} else {
			locationInput.setText(UserSession.getInstance().getUserLocation());
		}

		// Copies the labels into a list because ShareListDialog is given a list, not an array.
		for(int i = 0; i < birthdayLabels.length; i++) {
			birthdayOptions.add(birthdayLabels[i]);
		}

		birthdayText.setText(birthdayLabels[birthdayIndex]);

		reminderOption1.setOnClickListener(this);
		reminderOption2.setOnClickListener(this);
		reminderOption3.setOnClickListener(this);
		vaccineOption1.setOnClickListener(this);
		vaccineOption2.setOnClickListener(this);
		vaccineOption3.setOnClickListener(this);
		decisionOption1.setOnClickListener(this);
		decisionOption2.setOnClickListener(this);
		decisionOption3.setOnClickListener(this);
		replyOption1.setOnClickListener(this);
		replyOption2.setOnClickListener(this);
		replyOption3.setOnClickListener(this);
		requestOption1.setOnClickListener(this);
		requestOption2.setOnClickListener(this);
		raceText.setOnClickListener(this);
		familyText.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		femaleImage.setOnClickListener(this);
		maleImage.setOnClickListener(this);
		disclaimerView.setOnClickListener(this);
		weixinMomentsButton.setOnClickListener(this);
		weixinFriendButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);

		// Brings every option group's views in line with the field defaults; because raceId is
		// still -1 here, updateReminderOptions hides the reminder row and resets reminderChoice to
		// 0.
		updateGenderImages();
		updateReplyOptions();
		updateDecisionOptions();
		updateReminderOptions();
		updateRequestOptions();
		updateVaccineOptions();

		raceNames = new ArrayList<String>();
		raceIds = new ArrayList<Integer>();
		familyIds = new ArrayList<Integer>();
		familyNames = new ArrayList<String>();
		// Builds the race names and ids in matching order, so both lists stay empty when PetList
		// has no race data.
		if(PetList.getInstance().raceInfo != null) {
			for(int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
				raceIds.add(PetList.getInstance().raceInfo.get(i).id);
				raceNames.add(PetList.getInstance().raceInfo.get(i).name);
			}
		}

		if(myBundle != null) {
			mediaUri = (Uri)myBundle.getParcelable("uri");
			mediaType = myBundle.getString("type");
			fromShareMain = myBundle.getBoolean("isShareMain");
			// A video goes through a path lookup, and its thumbnail is set only when a path comes
			// back; without a path, thumbnail stays null and headImage stays empty.
			if("video".equals(mediaType) && mediaUri != null) {
				try {
					bottomLayout.setVisibility(View.GONE);
					videoPath = com.iqiyi.sdk.android.vcop.c.a.a(this, mediaUri);
					if(videoPath != null) {
						// Scales and crops the video frame to a 40dp square in pixels.
						thumbnail = ImageUtils.scaleAndCrop(ImageUtils.getVideoThumbnail(this, this.getContentResolver(), videoPath),
								(int)MiscUtils.dpToPx(40.0F), (int)MiscUtils.dpToPx(40.0F));
						headImage.setImageBitmap(thumbnail);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else if(mediaUri != null) {
				try {
					// A failed image load, including OutOfMemoryError, is only logged, which
					// leaves thumbnail null so that publish later shows the format toast.
					thumbnail = ImageUtils.loadBitmap(this,  mediaUri.toString(), 1024, 1024);
					headImage.setImageBitmap(thumbnail);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}

		} else {
			// Without a bundle there is no media to publish, so the activity closes at once.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the activity's reference to the thumbnail bitmap when the screen is destroyed.
		thumbnail = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only screens opened from the share main flow ask for confirmation on back, through a
		// dialog driven by PublishFinishListener; other origins fall through to the default back
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && fromShareMain) {
			showAlertDialogOneBtn(getString(R.string.lingyang_pub_cancel_notice), getString(R.string.lingyang_pub_cancel_btnleft), getString(R.string.sure), new PublishFinishListener(this));
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化所有控件
	 */
	private void bindViews() {
		reminderOption1 = findViewById(R.id.tv_tixing1);
		reminderOption2 = findViewById(R.id.tv_tixing2);
		reminderOption3 = findViewById(R.id.tv_tixing3);

		vaccineOption1 = findViewById(R.id.tv_yimiao);
		vaccineOption2 = findViewById(R.id.tv_yimiao1);
		vaccineOption3 = findViewById(R.id.tv_yimiao2);

		decisionOption1 = findViewById(R.id.tv_jueyu);
		decisionOption2 = findViewById(R.id.tv_jueyu1);
		decisionOption3 = findViewById(R.id.tv_jueyu2);

		replyOption1 = findViewById(R.id.tv_huifang1);
		replyOption2 = findViewById(R.id.tv_huifang2);
		replyOption3 = findViewById(R.id.tv_huifang3);

		requestOption1 = findViewById(R.id.tv_yaoqiu1);
		requestOption2 = findViewById(R.id.tv_yaoqiu2);

		disclaimerView = findViewById(R.id.tv_shengming);

		reminderLayout = findViewById(R.id.ll_tixing);

		bottomLayout = findViewById(R.id.ll_bottom);

		weixinMomentsButton = findViewById(R.id.iv_weixinfris);
		weixinFriendButton = findViewById(R.id.iv_weixinfri);
		weiboButton = findViewById(R.id.ib_sina_weibo);

		headImage = (ImageView) findViewById(R.id.iv_head);
		maleImage = (ImageView) findViewById(R.id.iv_male);
		femaleImage = (ImageView) findViewById(R.id.iv_famale);

		nameInput = (EditText) findViewById(R.id.et_name);
		contactInput = (EditText) findViewById(R.id.et_lianxi);
		sourceInput = (EditText) findViewById(R.id.et_laili);

		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		raceText = (TextView) findViewById(R.id.tv_race);
		familyText = (TextView) findViewById(R.id.tv_family);

		locationInput = (EditText) findViewById(R.id.et_loc);

		// Location and session code are read here once, so later changes in UserSession are not
		// seen by this screen.
		latitude = UserSession.getInstance().getLatitude();
		longitude = UserSession.getInstance().getLongitude();
		sessionCode = UserSession.getInstance().getSessionCode();
	}

	/***
	 * 校验填写内容，保存发布信息后返回上一页
	 */
	static void publish(LingYangPublishActivity activity) {
		// The form is valid when the trimmed name is non-empty, both race and family ids are
		// non-negative, and the location is non-empty; the location is not trimmed, so a lone
		// space passes.
		if(activity.nameInput.getText() != null && !"".equals(activity.nameInput.getText().toString().trim()) && activity.raceId >= 0
				&& activity.familyId >= 0 && !"".equals(activity.locationInput.getText().toString())) {
			// The video branch needs a resolved videoPath; a video whose path lookup failed falls
			// into the photo branch below, where its null thumbnail leads to the format toast.
			if("video".equals(activity.mediaType) && activity.mediaUri != null && activity.videoPath != null) {
				UserSession.getInstance().publishPending = true;
				UserSession.getInstance().lingyangPublish = true;
				UserSession.getInstance().lingyangContact = activity.contactInput.getText().toString();
				// A blank contact or source is replaced by a default string resource, so the
				// session never receives an empty value for either.
				if("".equals(activity.contactInput.getText().toString().trim())) {
					UserSession.getInstance().lingyangContact = activity.getString(R.string.lingyang_contact_def);
				} else {
					UserSession.getInstance().lingyangContact = activity.contactInput.getText().toString();
				}
				if("".equals(activity.sourceInput.getText().toString().trim())) {
					UserSession.getInstance().lingyangSource = activity.getString(R.string.lingyang_laili_def);
				} else {
					UserSession.getInstance().lingyangSource = activity.sourceInput.getText().toString();
				}
				UserSession.getInstance().shareMessage = activity.getString(R.string.lingyang_share_msg);
				UserSession.getInstance().lingyangGender = activity.genderChoice;
				UserSession.getInstance().lingyangRaceId = activity.raceId;
				UserSession.getInstance().lingyangFamilyId = activity.familyId;
				UserSession.getInstance().lingyangSessionCode = activity.sessionCode;
				UserSession.getInstance().lingyangReminder = activity.reminderChoice;
				UserSession.getInstance().lingyangVaccine = activity.vaccineChoice;
				UserSession.getInstance().lingyangDecision = activity.decisionChoice;
				UserSession.getInstance().lingyangReply = activity.replyChoice;
				UserSession.getInstance().lingyangRequest = activity.requestChoice;
				UserSession.getInstance().lingyangLatitude = activity.latitude;
				UserSession.getInstance().lingyangLongitude = activity.longitude;
				UserSession.getInstance().lingyangName = activity.nameInput.getText().toString();
				// Sends the day count at the chosen index, for example index 3 gives "31" for the
				// label "1个月".
				UserSession.getInstance().lingyangBirthday = activity.birthdayDays[activity.birthdayIndex];
				UserSession.getInstance().lingyangLocation = activity.locationInput.getText().toString();
				UserSession.getInstance().publishType = "video";
				// The video path is handed to VideoUploadManager, while the photo branch instead
				// stores the uri, size and extension in UserSession.
				VideoUploadManager.getInstance().videoPath = activity.videoPath;
				// Returning to ShareMainActivity passes currentTab 0 in the bundle; any other
				// origin goes back to LingYangMainActivity with no extras.
				if(activity.fromShareMain) {
					Bundle bundle = new Bundle();
					bundle.putInt("currentTab", 0);
					activity.qBackToActivity(ShareMainActivity.class, bundle);
				} else {
					activity.qBackToActivity(LingYangMainActivity.class, null);
				}
			} else if(activity.mediaUri != null) {
				try {
					// The dot is escaped because split() takes a regex and an unescaped "."
					// matches every character. The extension is the text after the last dot:
					// "IMG_1.jpg" → ["IMG_1", "jpg"] → "jpg". A name with no dot gives one part
					// and shows the format toast, as does a thumbnail that failed to load.
					String[] nameParts = new File(activity.mediaUri.getPath()).getName().split("\\.");
					if(nameParts != null && nameParts.length >= 2 && activity.thumbnail != null) {
						UserSession.getInstance().publishPending = true;
						UserSession.getInstance().lingyangPublish = true;
						UserSession.getInstance().publishType = "photo";
						// Width and height come from the bitmap decoded in onCreate, not from the
						// file on disk.
						UserSession.getInstance().photoWidth = activity.thumbnail.getWidth();
						UserSession.getInstance().photoHeight = activity.thumbnail.getHeight();
						UserSession.getInstance().photoExtension = nameParts[nameParts.length - 1];
						UserSession.getInstance().photoUri = activity.mediaUri;
						// Only the photo branch copies the share target choice into the session.
						UserSession.getInstance().shareType = activity.shareChoice;
						if("".equals(activity.contactInput.getText().toString().trim())) {
							UserSession.getInstance().lingyangContact = activity.getString(R.string.lingyang_contact_def);
						} else {
							UserSession.getInstance().lingyangContact = activity.contactInput.getText().toString();
						}
						UserSession.getInstance().shareMessage = activity.getString(R.string.lingyang_share_msg);
						if("".equals(activity.sourceInput.getText().toString().trim())) {
							UserSession.getInstance().lingyangSource = activity.getString(R.string.lingyang_laili_def);
						} else {
							UserSession.getInstance().lingyangSource = activity.sourceInput.getText().toString();
						}
						UserSession.getInstance().lingyangGender = activity.genderChoice;
						UserSession.getInstance().lingyangRaceId = activity.raceId;
						UserSession.getInstance().lingyangFamilyId = activity.familyId;
						UserSession.getInstance().lingyangSessionCode = activity.sessionCode;
						UserSession.getInstance().lingyangReminder = activity.reminderChoice;
						UserSession.getInstance().lingyangVaccine = activity.vaccineChoice;
						UserSession.getInstance().lingyangDecision = activity.decisionChoice;
						UserSession.getInstance().lingyangReply = activity.replyChoice;
						UserSession.getInstance().lingyangRequest = activity.requestChoice;
						UserSession.getInstance().lingyangLatitude = activity.latitude;
						UserSession.getInstance().lingyangLongitude = activity.longitude;
						UserSession.getInstance().lingyangName = activity.nameInput.getText().toString();
						UserSession.getInstance().lingyangBirthday = activity.birthdayDays[activity.birthdayIndex];
						UserSession.getInstance().lingyangLocation = activity.locationInput.getText().toString();
						if(activity.fromShareMain) {
							Bundle bundle = new Bundle();
							bundle.putInt("currentTab", 0);
							activity.qBackToActivity(ShareMainActivity.class, bundle);
						} else {
							activity.qBackToActivity(LingYangMainActivity.class, null);
						}
					} else {
						activity.showToast("文件格式有误");
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Reports only the first missing field, checked in order name, race, family, location;
			// for example a filled name with no race and no family shows only the no-race message.
			String message = "";
			if(activity.nameInput.getText() != null && !"".equals(activity.nameInput.getText().toString().trim())) {
				if(activity.raceId < 0) {
					message = activity.getResources().getString(R.string.lingyang_publish_norace);
				} else if(activity.familyId < 0) {
					message = activity.getResources().getString(R.string.lingyang_publish_nofamily);
				} else if("".equals(activity.locationInput.getText().toString())) {
					message = activity.getResources().getString(R.string.lingyang_publish_noloc);
				}
			} else {
				message = activity.getResources().getString(R.string.lingyang_publish_noname);
			}
			activity.showAlertDialog(message, activity.getString(R.string.gate_jiong_ok), null);
		}
	}

	/**
	 * Sets the reminder value that updateReminderOptions draws as the first reminder view
	 * selected.
	 */
	static void setDefaultReminder(LingYangPublishActivity activity) {
		activity.reminderChoice = 3;
	}

	/***
	 * 更新分享按钮的图标状态
	 */
	private void updateShareButtons(int choice) {
		// Tapping the active button clears the choice and resets all three icons; any other tap
		// selects exactly one icon, and a choice outside 1 to 3 changes nothing.
		if(shareChoice == choice) {
			shareChoice = 0;
			weixinFriendButton.setBackgroundResource(R.drawable.publish_weixin_share_unclick);
			weixinMomentsButton.setBackgroundResource(R.drawable.publish_weixin_fri_unclick);
			weiboButton.setBackgroundResource(R.drawable.publish_weibo_unclick);
		} else {
			if(choice == 1) {
				shareChoice = 1;
				weixinFriendButton.setBackgroundResource(R.drawable.publish_weixin_share_unclick);
				weixinMomentsButton.setBackgroundResource(R.drawable.publish_weixin_fri_click);
				weiboButton.setBackgroundResource(R.drawable.publish_weibo_unclick);

			} else if(choice == 2) {
				shareChoice = 2;
				weixinFriendButton.setBackgroundResource(R.drawable.publish_weixin_share_click);
				weixinMomentsButton.setBackgroundResource(R.drawable.publish_weixin_fri_unclick);
				weiboButton.setBackgroundResource(R.drawable.publish_weibo_unclick);

			} else if(choice == 3) {
				shareChoice = 3;
				weixinFriendButton.setBackgroundResource(R.drawable.publish_weixin_share_unclick);
				weixinMomentsButton.setBackgroundResource(R.drawable.publish_weixin_fri_unclick);
				weiboButton.setBackgroundResource(R.drawable.publish_weibo_click);

			}
		}
	}

	/***
	 * 更新领养要求选项
	 */
	private void updateRequestOptions() {
		switch (requestChoice){
		case 0:
			requestOption1.setSelected(true);
			requestOption2.setSelected(false);
			break;
		case 1:
			requestOption1.setSelected(false);
			requestOption2.setSelected(true);
			break;
		}
	}

	/***
	 * 更新回访选项
	 */
	private void updateReplyOptions(){
		switch (replyChoice){
		case 0:
			replyOption1.setSelected(true);
			replyOption2.setSelected(false);
			replyOption3.setSelected(false);
			break;
		case 1:
			replyOption1.setSelected(false);
			replyOption2.setSelected(true);
			replyOption3.setSelected(false);
			break;
		case 2:
			replyOption1.setSelected(false);
			replyOption2.setSelected(false);
			replyOption3.setSelected(true);
			break;
		}
	}

	/***
	 * 更新绝育选项
	 */
	private void updateDecisionOptions(){
		// Choice 1 selects the third view and choice 2 the second, matching the values onClick
		// assigns to tv_jueyu2 and tv_jueyu1.
		switch (decisionChoice){
		case 0:
			decisionOption1.setSelected(true);
			decisionOption2.setSelected(false);
			decisionOption3.setSelected(false);
			break;
		case 1:
			decisionOption1.setSelected(false);
			decisionOption2.setSelected(false);
			decisionOption3.setSelected(true);
			break;
		case 2:
			decisionOption1.setSelected(false);
			decisionOption2.setSelected(true);
			decisionOption3.setSelected(false);
			break;
		}
	}

	/***
	 * 更新疫苗打针选项
	 */
	private void updateVaccineOptions(){
		// Uses the same crossed mapping as the decision group: choice 1 marks the third view and
		// choice 2 the second.
		switch (vaccineChoice){
		case 0:
			vaccineOption1.setSelected(true);
			vaccineOption2.setSelected(false);
			vaccineOption3.setSelected(false);
			break;
		case 1:
			vaccineOption1.setSelected(false);
			vaccineOption2.setSelected(false);
			vaccineOption3.setSelected(true);
			break;
		case 2:
			vaccineOption1.setSelected(false);
			vaccineOption2.setSelected(true);
			vaccineOption3.setSelected(false);
			break;
		}
	}

	/***
	 * 更新提醒选项，仅在种类为1时显示
	 */
	final void updateReminderOptions(){
		// For any race other than 1 the row is hidden and reminderChoice is forced back to 0, so a
		// stale reminder is never published for another race.
		if(raceId == 1) {
			reminderLayout.setVisibility(View.VISIBLE);
			switch (reminderChoice){
			case 1:
				reminderOption1.setSelected(false);
				reminderOption2.setSelected(false);
				reminderOption3.setSelected(true);
				break;
			case 2:
				reminderOption1.setSelected(false);
				reminderOption2.setSelected(true);
				reminderOption3.setSelected(false);
				break;
			case 3:
				reminderOption1.setSelected(true);
				reminderOption2.setSelected(false);
				reminderOption3.setSelected(false);
				break;
			}
		} else {
			reminderChoice = 0;
			reminderLayout.setVisibility(View.GONE);
		}
	}

	/***
	 * 更新性别选择
	 */
	private void updateGenderImages() {
		// Both images are replaced on every call from bitmaps fetched through BitmapCache; a
		// genderChoice other than 0 or 1 leaves the images unchanged.
		switch (genderChoice){
		case 0:
			maleImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.boy_unselected1,this));
			femaleImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.girl_selected1,this));
			break;
		case 1:
			maleImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.boy_selected1,this));
			femaleImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.girl_unselected1,this));
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tixing1:
			// Every option case redraws only when the value actually changes, so repeated taps on
			// the selected option do nothing.
			if(reminderChoice != 3) {
				reminderChoice = 3;
				updateReminderOptions();
			}
			break;
		case R.id.tv_tixing2:
			if(reminderChoice != 2) {
				reminderChoice = 2;
				updateReminderOptions();
			}

			break;
		case R.id.tv_tixing3:
			if(reminderChoice != 1) {
				reminderChoice = 1;
				updateReminderOptions();
			}
			break;
		case R.id.tv_yimiao:
			if(vaccineChoice != 0) {
				vaccineChoice = 0;
				updateVaccineOptions();
			}
			break;
		case R.id.tv_yimiao1:
			if(vaccineChoice != 2) {
				vaccineChoice = 2;
				updateVaccineOptions();
			}
			break;
		case R.id.tv_yimiao2:
			if(vaccineChoice != 1) {
				vaccineChoice = 1;
				updateVaccineOptions();
			}
			break;
		case R.id.tv_jueyu:
			if(decisionChoice != 0) {
				decisionChoice = 0;
				updateDecisionOptions();
			}
			break;
		case R.id.tv_jueyu1:
			if(decisionChoice != 2) {
				decisionChoice = 2;
				updateDecisionOptions();
			}
			break;
		case R.id.tv_jueyu2:
			if(decisionChoice != 1) {
				decisionChoice = 1;
				updateDecisionOptions();
			}
			break;
		case R.id.tv_huifang1:
			if(replyChoice != 0) {
				replyChoice = 0;
				updateReplyOptions();
			}
			break;
		case R.id.tv_huifang2:
			if(replyChoice != 1) {
				replyChoice = 1;
				updateReplyOptions();
			}
			break;
		case R.id.tv_huifang3:
			if(replyChoice != 2) {
				replyChoice = 2;
				updateReplyOptions();
			}
			break;
		case R.id.tv_yaoqiu1:
			if(requestChoice != 0) {
				requestChoice = 0;
				updateRequestOptions();
			}
			break;
		case R.id.tv_yaoqiu2:
			if(requestChoice != 1) {
				requestChoice = 1;
				updateRequestOptions();
			}
			break;
		case R.id.iv_male:
			if(genderChoice != 1) {
				genderChoice = 1;
				updateGenderImages();
			}
			break;
		case R.id.iv_famale:
			if(genderChoice != 0) {
				genderChoice = 0;
				updateGenderImages();
			}
			break;
		case R.id.tv_race:
			// The race dialog's listener receives this activity, so it can write the chosen race
			// back into the activity's fields.
			if(raceNames != null) {
				ShareListDialog dialog = new ShareListDialog(this, raceNames,
						getResources().getString(R.string.uc_register_race_choice));
				dialog.setItemListener(new PublishRaceSelectListener(this));
				dialog.show();
			}
			break;
		case R.id.tv_family:
			// The family list is rebuilt on every tap from PetList entries whose raceId matches
			// the chosen race; it opens only once a race above 0 is set and family data exists.
			if(raceId > 0) {
				familyNames.clear();
				familyIds.clear();
				if(PetList.getInstance().familyInfo != null) {
					for(int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
						if(PetList.getInstance().familyInfo.get(i).raceId == raceId) {
							familyNames.add(PetList.getInstance().familyInfo.get(i).name);
							familyIds.add(PetList.getInstance().familyInfo.get(i).id);
						}
					}
					ShareListDialog dialog = new ShareListDialog(this, familyNames,
							getResources().getString(R.string.uc_register_family_choice));
					dialog.setItemListener(new PublishSubSelectListener(this));
					dialog.show();
				}
			}
			break;
		case R.id.tv_birthday:
			// The birthday dialog shows the labels with an empty title, and its listener receives
			// this activity.
			ShareListDialog dialog = new ShareListDialog(this, birthdayOptions, "");
			dialog.setItemListener(new PublishPickerListener(this));
			dialog.show();
			break;
		case R.id.tv_shengming:
			qStartActivity(LingYangMianZeActivity.class, null);
			break;
		case R.id.iv_weixinfri:
			updateShareButtons(2);
			break;
		case R.id.iv_weixinfris:
			updateShareButtons(1);
			break;
		case R.id.ib_sina_weibo:
			updateShareButtons(3);
			break;
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		// Only THIRDPARTYBIND responses are handled: the returned bindUrl opens in a web view for
		// result with request code 0 and the SINA suite, and other services are ignored.
		if(service == ServiceMap.THIRDPARTYBIND) {
			ThirdPartyBind res = (ThirdPartyBind)data;
			qOpenWebViewForResult(res.bindUrl, getString(R.string.login_msg_third_party_title), 0, Suite.Company.SINA);
		}
	}

}
