/*
 * Collects a question for an expert group, with an optional image or video and an optional share
 * target, checks it and sends it to the server. onCreate reads groupId and typeOfQA from the
 * launch bundle, fills the pet's family, age and sex from UserSession and PetList, and routes
 * every control to onClick. The publish tap copies the question into UserSession fields and sets
 * publishPending, and submitPublish consumes those fields to start a text request, an image upload
 * or a video upload through VideoUploadManager. onMsgResponse and onErrorResponse re-enable the
 * publish button; on success the question is shared to the chosen target and QueryDetailActivity
 * opens with the new question id. Media from onActivityResult or onNewIntent is previewed by
 * loadPreview, and that bitmap later gives the image size and the share thumbnail.
 */
package com.jalnotia.activity.onlineqa;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPublishQuestionData;
import com.jalnotia.response.main.PetList;
import com.jalnotia.response.main.ThirdPartyBind;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.Suite;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlineqa.PubChoiceDialog;
import com.jalnotia.view.share.ShareListDialog;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

// 向专家提问的发布页面，可附带图片或视频，并可分享到微信、朋友圈或微博
public class OnlineQAPublishActivity extends BaseActivity {

	/**
	 * Content URI of the picked image or video; null means the question is posted as text only.
	 */
	private Uri mediaUri;
	private ImageView headImage;
	private TextView titleText;
	private TextView rightButton;
	private TextView wechatMomentsButton;
	private TextView wechatButton;
	private TextView weiboButton;
	private TextView jalnotiaButton;
	private View shadowView;
	/**
	 * "video" marks mediaUri as a video; any other value, including null, is handled as an image
	 * when publishing.
	 */
	private String mediaType;
	private View publishButton;
	private ImageView contentImage;
	/**
	 * Question group id from the launch bundle; it must be above zero or onCreate finishes the
	 * page. It is stored into UserSession as both questionGroupId and questionType.
	 */
	private int groupId;
	private View layoutSection2;
	View layoutSection3;
	private View layDuplicate;
	private View layVaccine;
	private View layRefuse;
	private View layFamily;
	private View layYear;
	private View laySex;
	TextView duplicateText;
	TextView vaccineText;
	TextView refuseText;
	TextView familyText;
	TextView yearText;
	TextView sexText;

	ImageView duplicateIcon;
	ImageView vaccineIcon;
	ImageView refuseIcon;
	ImageView familyIcon;
	ImageView yearIcon;
	ImageView sexIcon;

	private ArrayList<String> raceNames;
	ArrayList<String> familyNames;
	ArrayList<Integer> raceIds;
	int chosenRaceId;
	/**
	 * The Chosen flags record that a question was answered at all and gate publishing; the Yes
	 * flags hold the answer and are read by buildCheckedSummary.
	 */
	boolean refuseChosen;
	boolean duplicateChosen;
	boolean vaccineChosen;
	boolean familyChosen;
	boolean refuseYes;
	boolean duplicateYes;
	boolean vaccineYes;

	/**
	 * Compared with the online_qa_ strings to pick the title, hint, required answers and share
	 * text; it is also put back as the title when the input overlay closes.
	 */
	private String typeOfQA;
	/**
	 * Today's year and 1-based month, set once in onCreate and used by both age builders.
	 */
	int currentYear;
	int currentMonth;
	/**
	 * Pet birth year and 1-based month from the session birthday, or 2012 and 12 when none is
	 * stored.
	 */
	private int birthYear;
	public int birthMonth;
	private View progressLayout;
	private InputMethodManager inputMethodManager;
	EditText contentEdit;
	private GridView facesGrid1;
	private GridView facesGrid2;
	EmojiAdapter faceAdapter1;
	StickerAdapter faceAdapter2;
	private ImageView faceToggleIcon;
	ViewPager facePager;
	private ArrayList<View> pageViews;
	private MyPageAdapter pagerAdapter;
	/**
	 * Preview bitmap from loadPreview or submitPublish. An image post requires it, its size is
	 * sent as the image size, and it is the share thumbnail before onMsgResponse recycles it.
	 */
	private Bitmap pickedBitmap;
	/**
	 * Not reassigned in this class, so media posts set compressFlag to 1.
	 */
	private boolean isCompressed = true;
	/**
	 * Share target: 0 none, 1 WeChat Moments, 2 WeChat friend, 3 Weibo, toggled by
	 * selectShareTarget.
	 */
	private int shareType = 0;

	/**
	 * Sets up the page only when the launch bundle holds a positive groupId and a typeOfQA;
	 * otherwise it finishes at once, so the view fields stay null and no listener is attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.onlineqa_publish_file_new);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (myBundle != null) {
			groupId = myBundle.getInt("groupId");
			typeOfQA = myBundle.getString("typeOfQA");
			if (groupId > 0 && typeOfQA != null) {

				View lalayRoot = findViewById(R.id.lay_root);
				lalayRoot.getRootView().setBackgroundColor(getResources().getColor(R.color.service_detail_map_top_bg));

				contentImage = (ImageView) findViewById(R.id.iv_content1);
				progressLayout = findViewById(R.id.ll_seekbar);
				contentEdit = (EditText) findViewById(R.id.et_content);
				facesGrid1 = (GridView) findViewById(R.id.gv_pub_faces1);
				facesGrid2 = (GridView) findViewById(R.id.gv_pub_faces2);
				faceToggleIcon = (ImageView) findViewById(R.id.iv_image1);
				facePager = (ViewPager) findViewById(R.id.vp_face);

				layDuplicate = findViewById(R.id.lay_quchong);
				layVaccine = findViewById(R.id.lay_yimiao);
				layRefuse = findViewById(R.id.lay_jueyu);
				layFamily = findViewById(R.id.lay_family);
				layYear = findViewById(R.id.lay_year);
				laySex = findViewById(R.id.lay_sex);

				duplicateText = (TextView) findViewById(R.id.tv_quchong);
				vaccineText = (TextView) findViewById(R.id.tv_yimiao);
				refuseText = (TextView) findViewById(R.id.tv_jueyu);
				familyText = (TextView) findViewById(R.id.tv_family);
				yearText = (TextView) findViewById(R.id.tv_year);
				sexText = (TextView) findViewById(R.id.tv_sex);

				duplicateIcon = (ImageView) findViewById(R.id.iv_quchong);
				vaccineIcon = (ImageView) findViewById(R.id.iv_yimiao);
				refuseIcon = (ImageView) findViewById(R.id.iv_jueyu);
				familyIcon = (ImageView) findViewById(R.id.iv_family);
				yearIcon = (ImageView) findViewById(R.id.iv_year);
				sexIcon = (ImageView) findViewById(R.id.iv_sex);

				layoutSection2 = findViewById(R.id.layout2);
				layoutSection3 = findViewById(R.id.layout3);

				publishButton = findViewById(R.id.ll_publish);
				shadowView = findViewById(R.id.v_shadow);
				titleText = (TextView) findViewById(R.id.tv_title);
				rightButton = (TextView) findViewById(R.id.tv_right);

				wechatMomentsButton = (TextView) findViewById(R.id.tv_weixinfris);
				wechatButton = (TextView) findViewById(R.id.tv_weixinfri);
				weiboButton = (TextView) findViewById(R.id.tv_weibo);
				jalnotiaButton = (TextView) findViewById(R.id.tv_jalnotia);

				headImage = (ImageView) findViewById(R.id.iv_head);

				// Keeps the keyboard closed on entry; switchInputMode shows it when the text box
				// is tapped.
				inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

				// A typeOfQA that matches none of the three strings gets the nutrition title, and
				// the publish tap uses the same fallback for the share text.
				if (getString(R.string.online_qa_xiaoyisheng1).equals(typeOfQA)) {
					titleText.setText(getString(R.string.expert_doctor));
				} else if (getString(R.string.online_qa_xunlianshi1).equals(typeOfQA)) {
					titleText.setText(getString(R.string.expert_train));
				} else if (getString(R.string.online_qa_zaoxingshi1).equals(typeOfQA)) {
					titleText.setText(getString(R.string.expert_model));
				} else {
					titleText.setText(getString(R.string.expert_nutrition));
				}

				raceNames = new ArrayList<String>();

				raceIds = new ArrayList<Integer>();
				familyNames = new ArrayList<String>();

				// raceNames and raceIds are filled in the same order, so one index points at the
				// same race in both lists; with no race data both stay empty.
				if (PetList.getInstance().raceInfo != null) {
					for (int i = 0; i < PetList.getInstance().raceInfo.size(); ++i) {
						raceIds.add(PetList.getInstance().raceInfo.get(i).id);
						raceNames.add(PetList.getInstance().raceInfo.get(i).name);
					}
				}

				// Only the doctor type keeps sections 2 and 3; the other types hide them, and
				// their publish check needs only the family.
				if (getString(R.string.online_qa_xiaoyisheng1).equals(typeOfQA)) {
					contentEdit.setHint(R.string.onlineqa_publish_doctor_notice);
				} else {
					contentEdit.setHint(R.string.onlineqa_publish_others_notice);

					layoutSection2.setVisibility(View.GONE);
					layoutSection3.setVisibility(View.GONE);
				}

				// Calendar.MONTH is zero-based, so one is added to match the 1-based month read
				// from the birthday.
				Calendar c = Calendar.getInstance();
				currentYear = c.get(Calendar.YEAR);
				currentMonth = c.get(Calendar.MONTH) + 1;
				if (!TextUtils.isEmpty(UserSession.getInstance().getPetBirthday())) {

					// The birthday is split on hyphens, with year first and month second. A value
					// with no month part, or with a part that is not a number, throws inside the
					// try; the catch then leaves ageText empty, and birthYear keeps any year
					// already parsed.
					String[] birthdayParts = UserSession.getInstance().getPetBirthday().split("-");
					if (birthdayParts != null && birthdayParts.length > 0) {
						try {
							birthYear = Integer.parseInt(birthdayParts[0]);
							birthMonth = Integer.parseInt(birthdayParts[1]);
							ageText = buildAgeText();
						} catch (Exception e) {

						}
					}
				} else {
					// With no stored birthday the age is computed from month 12 of 2012.
					birthYear = 2012;
					birthMonth = 12;
					ageText = buildAgeText();

				}
				// The family name comes from the PetList entry whose id equals the session's
				// family id; with no match familyName stays empty, and the family must then be
				// picked before publishing.
				if (PetList.getInstance().familyInfo != null) {
					for (int i = 0; i < PetList.getInstance().familyInfo.size(); ++i) {
						if (UserSession.getInstance().getPetFamilyId() == PetList.getInstance().familyInfo.get(i).id) {
							familyName = PetList.getInstance().familyInfo.get(i).name;
							break;
						}
					}
				}

				if (!TextUtils.isEmpty(familyName)) {
					familyText.setText(familyName);
					familyChosen = true;
				}

				yearText.setText(ageText);

				// Sex value 1 maps to onlineqa_sex_yes and any other value to onlineqa_sex_no,
				// replacing the field's default.
				if (UserSession.getInstance().getPetSex() == 1) {
					sexName = getString(R.string.onlineqa_sex_yes);
				} else {
					sexName = getString(R.string.onlineqa_sex_no);
				}
				sexText.setText(sexName);

				weiboButton.setOnClickListener(this);
				jalnotiaButton.setOnClickListener(this);
				rightButton.setOnClickListener(this);
				shadowView.setOnClickListener(this);
				layDuplicate.setOnClickListener(this);
				layVaccine.setOnClickListener(this);
				layRefuse.setOnClickListener(this);
				laySex.setOnClickListener(this);
				layFamily.setOnClickListener(this);
				layYear.setOnClickListener(this);

				pageViews = new ArrayList<View>();
				faceAdapter1 = new EmojiAdapter(this);
				faceAdapter2 = new StickerAdapter(this);
				facesGrid1.setAdapter(faceAdapter1);
				facesGrid2.setAdapter(faceAdapter2);

				publishButton.setOnClickListener(this);
				headImage.setOnClickListener(this);

				wechatMomentsButton.setOnClickListener(this);
				wechatButton.setOnClickListener(this);
				// Page order matters: the emoji grid is page one and the sticker grid is page two.
				// The grids come from this page's layout; the pager takes them as its own pages.
				((android.view.ViewGroup) facesGrid1.getParent()).removeView(facesGrid1);
				((android.view.ViewGroup) facesGrid2.getParent()).removeView(facesGrid2);
				pageViews.add(facesGrid1);
				pageViews.add(facesGrid2);
				pagerAdapter = new MyPageAdapter(pageViews);

				faceToggleIcon.setOnClickListener(this);
				contentEdit.setOnClickListener(this);
				facesGrid1.setOnItemClickListener(new PublishEmojiItemClickListener(this));
				facesGrid2.setOnItemClickListener(new PublishEmojiGridItemClickListener(this));
				contentEdit.setOnFocusChangeListener(new PublishInputFocusListener(this));
				facePager.setAdapter(pagerAdapter);
			} else {
				finish();
			}
		} else {
			finish();
		}

	}

	/**
	 * These are fields because the publish tap formats them into the question topic; familyName
	 * and ageText start empty, so String.format gets empty text and not null when nothing was
	 * found.
	 */
	String familyName = "";
	String ageText = "";
	String sexName = "女";
	/**
	 * Face panel state: MODE_ONE shows the face icon with the panel hidden, and MODE_TWO shows the
	 * keyboard icon with the panel open.
	 */
	private final int MODE_ONE = 1;
	private final int MODE_TWO = 2;
	int faceMode = MODE_ONE;

	/**
	 * Age from the stored birth month to today. birthYear 2012, birthMonth 5 against 2015 and 8
	 * gives 3岁3个月. A later year with a month not ahead gives whole years only. The same year gives
	 * months, and the birth month itself counts as 1个月. A birth after today returns an empty
	 * string.
	 */
	private String buildAgeText() {
		if (currentYear > birthYear && currentMonth > birthMonth) {
			return (currentYear - birthYear) + "岁" + (currentMonth - birthMonth) + "个月";
		} else if (currentYear > birthYear) {
			return (currentYear - birthYear) + "岁";
		} else if (currentYear == birthYear && currentMonth > birthMonth) {
			return (currentMonth - birthMonth) + "个月";
		} else if (currentYear == birthYear && currentMonth == birthMonth) {
			return "1" + "个月";
		}
		return "";
	}

	// 根据日期控件选中的年月计算年龄文字
	String buildPickedAgeText() {
		// Same rules as buildAgeText, but from defaultYear and defaultMonth, the year and month
		// the date dialog opens on, with 岁零 between years and months. defaultYear 2013 and
		// defaultMonth 2 against 2015 and 6 give 2岁零4个月.
		if (currentYear > defaultYear && currentMonth > defaultMonth) {
			return (currentYear - defaultYear) + "岁零" + (currentMonth - defaultMonth) + "个月";
		} else if (currentYear > defaultYear) {
			return (currentYear - defaultYear) + "岁";
		} else if (currentYear == defaultYear && currentMonth > defaultMonth) {
			return (currentMonth - defaultMonth) + "个月";
		} else if (currentYear == defaultYear && currentMonth == defaultMonth) {
			return "1" + "个月";
		}
		return "";
	}

	/**
	 * Builds the small preview for the picked media. For a video it gets a file path from the URI,
	 * takes a thumbnail and crops it to a 40dp square; for an image it loads the bitmap at a 50dp
	 * request. A failure only prints the stack trace and leaves the preview unchanged.
	 */
	private void loadPreview() {
		if ("video".equals(mediaType) && mediaUri != null) {
			try {
				videoPath = com.iqiyi.sdk.android.vcop.c.a.a(this, mediaUri);
				if (videoPath != null) {
					Bitmap thumbnail = ImageUtils.getVideoThumbnail(this, getContentResolver(), videoPath);
					pickedBitmap = ImageUtils.scaleAndCrop(thumbnail, (int) MiscUtils.dpToPx(40), (int) MiscUtils.dpToPx(40));
					headImage.setImageBitmap(pickedBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (mediaUri != null) {
			try {
				pickedBitmap = ImageUtils.loadBitmap(this, mediaUri.toString(), (int) MiscUtils.dpToPx(50), (int) MiscUtils.dpToPx(50));
				headImage.setImageBitmap(pickedBitmap);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any failed request re-enables publishing and clears both previews; the upload progress is
	 * hidden only for the two publish services.
	 */
	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		publishButton.setEnabled(true);

		contentImage.setImageBitmap(null);
		headImage.setImageBitmap(null);
		if (serviceMap == ServiceMap.GETPUBLISHQUESTIONHASPIC || serviceMap == ServiceMap.GETPUBLISHQUESTIONNOPIC) {
			progressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Back while the input overlay is open closes the overlay and face panel and restores the
	 * title instead of leaving the page. super is skipped, so the key does not reach the default
	 * back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && shadowView.getVisibility() == View.VISIBLE) {
			facePager.setVisibility(View.GONE);
			shadowView.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			titleText.setText(typeOfQA);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the input overlay and sets the editing title, then handles the mode. Mode 0 shows the
	 * keyboard and hides the face panel. Mode 1 switches between keyboard and face panel, closing
	 * the keyboard first when the panel opens. Other values only open the overlay.
	 */
	private void switchInputMode(int type) {
		shadowView.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.qa_des));
		switch (type) {
			case 0 :
				inputMethodManager.showSoftInput(contentEdit, 0);
				hideFacePanel();
				break;
			case 1 :
				// If the panel is already visible, or faceMode says it is open, the tap goes back
				// to the keyboard.
				if (facePager.getVisibility() == View.VISIBLE || faceMode == MODE_TWO) {
					inputMethodManager.showSoftInput(contentEdit, 0);
					hideFacePanel();
				} else {
					inputMethodManager.hideSoftInputFromWindow(faceToggleIcon.getWindowToken(), 0);
					faceMode = MODE_TWO;
					faceToggleIcon.setImageResource(R.drawable.jianpan_click);
					facePager.setVisibility(View.VISIBLE);
				}
				break;
			default :
				break;
		}
	}

	// 删除光标前的内容：若是完整的表情代码则整体删除，否则删除一个字符
	void deleteInputBeforeCursor() {
		// Removes text before the cursor and treats a face code as one unit. If the text from the
		// last "[" up to the cursor equals an entry of AppConfig.FACE_CODES, the whole span goes:
		// a "[" at index 2 with the cursor at 9 deletes indexes 2 to 8. Otherwise only the
		// character at cursor minus one is removed. A cursor at 0 or an empty box does nothing.
		int selectionStart = contentEdit.getSelectionStart();
		if (selectionStart > 0) {
			String text = contentEdit.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String beforeCursor = text.substring(0, selectionStart);
				int faceStart = beforeCursor.lastIndexOf("[");
				if (faceStart != -1) {
					CharSequence faceCode = beforeCursor.subSequence(faceStart, selectionStart);
					for (int i = 0; i < AppConfig.FACE_CODES.length; i++) {
						if (faceCode.equals(AppConfig.FACE_CODES[i])) {
							contentEdit.getEditableText().delete(faceStart, selectionStart);
							return;
						}
					}
				}
				contentEdit.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
			}
		}
	}

	/**
	 * Every clickable control on the page lands here, because onCreate passes this activity as the
	 * listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_image1 :
				switchInputMode(1);
				break;
			case R.id.et_content :
				switchInputMode(0);
				break;
			// The shadow and the right button close the same overlay that switchInputMode opened.
			case R.id.v_shadow :
			case R.id.tv_right :
				inputMethodManager.hideSoftInputFromWindow(faceToggleIcon.getWindowToken(), 0);
				facePager.setVisibility(View.GONE);
				shadowView.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);
				titleText.setText(typeOfQA);
				break;
			case R.id.iv_head :
				ImagePickerHelper.getInstance().showMediaPickerDialog(this);
				break;
			case R.id.tv_weibo :// 新浪
				selectShareTarget(3);
				break;
			case R.id.tv_weixinfri :// 微信
				selectShareTarget(2);
				break;
			case R.id.tv_weixinfris :// 朋友圈
				selectShareTarget(1);
				break;
			// Each yes/no dialog gets its own listener bound to this activity; the static helpers
			// below set the chosen flags that the publish check reads.
			case R.id.lay_quchong :
				PubChoiceDialog dlgQuchong = new PubChoiceDialog(this, getString(R.string.onlineqa_quchong_yes), getString(R.string.onlineqa_quchong_no));
				dlgQuchong.setCallback(new PublishQuchongChoiceListener(this));
				dlgQuchong.show();
				break;
			case R.id.lay_yimiao :
				PubChoiceDialog dlgYimiao = new PubChoiceDialog(this, getString(R.string.onlineqa_yimiao_yes), getString(R.string.onlineqa_yimiao_no));
				dlgYimiao.setCallback(new PublishYimiaoChoiceListener(this));
				dlgYimiao.show();
				break;
			case R.id.lay_jueyu :
				PubChoiceDialog dlgJueyu = new PubChoiceDialog(this, getString(R.string.onlineqa_jueyu_yes), getString(R.string.onlineqa_jueyu_no));
				dlgJueyu.setCallback(new PublishJueyuChoiceListener(this));
				dlgJueyu.show();
				break;
			case R.id.lay_sex :
				PubChoiceDialog dlgSex = new PubChoiceDialog(this, getString(R.string.onlineqa_sex_yes), getString(R.string.onlineqa_sex_no));
				dlgSex.setCallback(new PublishSexChoiceListener(this));
				dlgSex.show();
				break;
			case R.id.lay_family :// 家族
				// The list shown is raceNames, built from PetList.raceInfo in onCreate and empty
				// if no race data was loaded.
				if (raceNames != null) {
					ShareListDialog slDialog = new ShareListDialog(this, raceNames, getResources().getString(R.string.uc_register_race_choice));
					slDialog.setItemListener(new PublishFamilyRaceChoiceListener(this));
					slDialog.show();
				}
				break;
			case R.id.lay_year :// 年月
				// Uses the activity's managed dialog API: onCreateDialog builds the
				// DatePickerDialog on first show, and the activity reuses it after that.
				OnlineQAPublishActivity.this.showDialog(OnlineQAPublishActivity.DATE_DIALOG_ID);
				break;
			case R.id.ll_publish :// 发布
				// The doctor type needs all four answers and the other types only the family. A
				// missing answer shows an alert, disables its label and marks answered labels as
				// selected, and the break stops before any request.
				if (getString(R.string.online_qa_xiaoyisheng1).equals(typeOfQA)) {
					if (!duplicateChosen || !vaccineChosen || !refuseChosen || !familyChosen) {

						showAlertDialog(getString(R.string.onlineqa_publish_noyimiaoquchongjueyu), getString(R.string.online_qa_publish_sure), null);

						if (!duplicateChosen) {
							duplicateText.setEnabled(false);
						} else {
							duplicateText.setSelected(true);
						}
						if (!refuseChosen) {
							refuseText.setEnabled(false);
						} else {
							refuseText.setSelected(true);
						}
						if (!vaccineChosen) {
							vaccineText.setEnabled(false);
						} else {
							vaccineText.setSelected(true);
						}
						if (!familyChosen) {
							familyText.setEnabled(false);
						} else {
							familyText.setSelected(true);
						}
						break;
					}
				} else {
					if (!familyChosen) {

						showAlertDialog(getString(R.string.onlineqa_publish_nofamily), getString(R.string.online_qa_publish_sure), null);

						if (!familyChosen) {
							familyText.setEnabled(false);
						} else {
							familyText.setSelected(true);
						}
						break;
					}
				}

				// The question text needs at least 10 characters after trimming both ends, so "
				// abc  " counts as 3 and is refused.
				if (contentEdit.getText().toString().trim().length() < 10) {
					showAlertDialog(getString(R.string.online_qa_publish_count_notice), getString(R.string.online_qa_publish_sure), null);
					break;
				}

				// From here the button stays disabled until onMsgResponse or onErrorResponse
				// re-enables it, or an image check below fails.
				publishButton.setEnabled(false);
				// 还没选择媒体文件
				if (mediaUri == null) {
					// Text-only post: stores the question and share data in UserSession with
					// publishImageUri cleared and publishType "tiezi". submitPublish sends that
					// type through its last branch, without a file.
					UserSession.getInstance().questionGroupId = groupId;
					UserSession.getInstance().questionContent = contentEdit.getText().toString();
					String sending = "";
					String content = "";
					// The three branches follow one pattern. The doctor topic adds
					// buildCheckedSummary to family, age and sex, and each type takes its own
					// share notice.
					if (getString(R.string.online_qa_xiaoyisheng1).equals(typeOfQA)) {
						sending = getString(R.string.online_qa_myshare_xiaoyisheng_notice);
						content = String.format(getString(R.string.onlineqa_publish_content_doctor), familyName, ageText, sexName, buildCheckedSummary());
					} else if (getString(R.string.online_qa_xunlianshi1).equals(typeOfQA)) {
						content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
						sending = getString(R.string.online_qa_myshare_xunlianshi_notice);
					} else if (getString(R.string.online_qa_zaoxingshi1).equals(typeOfQA)) {
						content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
						sending = getString(R.string.online_qa_myshare_zaoxingshi_notice);
					} else {
						content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
						sending = getString(R.string.online_qa_myshare_yinyangshi_notice);
					}

					UserSession.getInstance().shareText = sending;
					UserSession.getInstance().questionType = groupId;
					UserSession.getInstance().questionTopic = content;
					UserSession.getInstance().publishType = "tiezi";
					UserSession.getInstance().publishImageUri = null;
					UserSession.getInstance().shareTarget = shareType;
					UserSession.getInstance().publishPending = true;
					submitPublish();

					return;
				}

				// 媒体类型是视频，并且视频存在，并且视频文件地址存在
				if ("video".equals(mediaType) && mediaUri != null && videoPath != null) {

					// Video post. It needs the path set by loadPreview, so a video with no
					// resolved path falls through to the image branch below.
					if (isCompressed) {
						UserSession.getInstance().compressFlag = 1;
					} else {
						UserSession.getInstance().compressFlag = 0;
					}

					UserSession.getInstance().questionGroupId = groupId;
					UserSession.getInstance().questionContent = contentEdit.getText().toString();
					String sending = "";
					String content = "";
					if (getString(R.string.online_qa_xiaoyisheng1).equals(typeOfQA)) {
						sending = getString(R.string.online_qa_myshare_xiaoyisheng_notice);
						content = String.format(getString(R.string.onlineqa_publish_content_doctor), familyName, ageText, sexName, buildCheckedSummary());
					} else if (getString(R.string.online_qa_xunlianshi1).equals(typeOfQA)) {
						content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
						sending = getString(R.string.online_qa_myshare_xunlianshi_notice);
					} else if (getString(R.string.online_qa_zaoxingshi1).equals(typeOfQA)) {
						content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
						sending = getString(R.string.online_qa_myshare_zaoxingshi_notice);
					} else {
						content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
						sending = getString(R.string.online_qa_myshare_yinyangshi_notice);
					}

					UserSession.getInstance().shareText = sending;
					UserSession.getInstance().questionType = groupId;
					UserSession.getInstance().questionTopic = content;
					UserSession.getInstance().publishType = "video";
					// Hands the path to VideoUploadManager before submitPublish calls start3.
					VideoUploadManager.getInstance().videoPath = videoPath;
					UserSession.getInstance().publishPending = true;
					submitPublish();

					return;
				}

				// 有图片，检查格式
				if (mediaUri != null) {
					try {
						// The format is the text after the last dot of the file name. "IMG_1.jpg"
						// gives "jpg", and "a.b.png" gives "png". A name without a dot, or a preview
						// that failed to load, shows the format toast.
						File file = new File(mediaUri.getPath());
						String[] imgStrArray = file.getName().split("\\.");
						// pickedBitmap must be present because its width and height are sent as
						// the image size.
						if (imgStrArray != null && imgStrArray.length >= 2 && pickedBitmap != null) {

							if (isCompressed) {
								UserSession.getInstance().compressFlag = 1;
							} else {
								UserSession.getInstance().compressFlag = 0;
							}

							UserSession.getInstance().questionGroupId = groupId;
							UserSession.getInstance().questionContent = contentEdit.getText().toString();

							String sending = "";
							String content = "";
							if (getString(R.string.online_qa_xiaoyisheng1).equals(typeOfQA)) {
								sending = getString(R.string.online_qa_myshare_xiaoyisheng_notice);
								content = String.format(getString(R.string.onlineqa_publish_content_doctor), familyName, ageText, sexName,
										buildCheckedSummary());
							} else if (getString(R.string.online_qa_xunlianshi1).equals(typeOfQA)) {
								content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
								sending = getString(R.string.online_qa_myshare_xunlianshi_notice);
							} else if (getString(R.string.online_qa_zaoxingshi1).equals(typeOfQA)) {
								content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
								sending = getString(R.string.online_qa_myshare_zaoxingshi_notice);
							} else {
								content = String.format(getString(R.string.onlineqa_publish_content_normal), familyName, ageText, sexName);
								sending = getString(R.string.online_qa_myshare_yinyangshi_notice);
							}

							UserSession.getInstance().shareText = sending;
							UserSession.getInstance().questionType = groupId;
							UserSession.getInstance().questionTopic = content;
							UserSession.getInstance().publishType = "photo";
							// The size sent is that of the preview bitmap loaded by loadPreview,
							// not one read from the file.
							UserSession.getInstance().imageWidth = pickedBitmap.getWidth();
							UserSession.getInstance().imageHeight = pickedBitmap.getHeight();
							UserSession.getInstance().imageFormat = imgStrArray[imgStrArray.length - 1];
							UserSession.getInstance().publishImageUri = mediaUri;
							UserSession.getInstance().shareTarget = shareType;
							UserSession.getInstance().publishPending = true;
							submitPublish();
							return;
						} else {
							showToast("文件格式有误");
							publishButton.setEnabled(true);
						}
					} catch (Exception e) {
						// Any exception here, such as new File getting a null path from the URI,
						// re-enables the button.
						e.printStackTrace();
						publishButton.setEnabled(true);
					}
				}

				break;
			default :
				break;
		}
	}

	/**
	 * Filesystem path of the picked video, set by loadPreview; while it is null a video post skips
	 * the video branch.
	 */
	private String videoPath = null;

	/**
	 * Tapping the selected target again clears it to 0; tapping another selects only that one.
	 * Weibo gives 3, then WeChat gives 2 and resets the other icons, and WeChat again gives 0 with
	 * all icons unselected.
	 */
	private void selectShareTarget(int target) {
		if (shareType == target) {
			shareType = 0;
			wechatButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_unselect, 0, 0);
			wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_unselect, 0, 0);
			weiboButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weibo_unselect, 0, 0);
		} else {
			if (target == 2) {
				shareType = 2;
				wechatButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weixin_new, 0, 0);
				wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_unselect, 0, 0);
				weiboButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weibo_unselect, 0, 0);
			} else if (target == 1) {
				shareType = 1;
				wechatButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_unselect, 0, 0);
				wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_select, 0, 0);
				weiboButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weibo_unselect, 0, 0);
			} else if (target == 3) {
				shareType = 3;
				wechatButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_unselect, 0, 0);
				wechatMomentsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_unselect, 0, 0);
				weiboButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_new, 0, 0);
			}
		}
	}

	/** The pet family was picked in its dialog. */
	static void updateFamilyState(OnlineQAPublishActivity activity) {
		activity.familyChosen = true;
	}

	/** The deworming question was answered. */
	static void yuqi(OnlineQAPublishActivity activity) {
		// Sets only the answered flag; the answer itself is held in duplicateYes.
		activity.duplicateChosen = true;
	}

	/** The vaccine question was answered. */
	static void yubei(OnlineQAPublishActivity activity) {
		activity.vaccineChosen = true;
	}

	/** The neutering question was answered. */
	static void yun(OnlineQAPublishActivity activity) {
		activity.refuseChosen = true;
	}

	/**
	 * Id passed to showDialog and matched in onCreateDialog for the birth date picker.
	 */
	private static final int DATE_DIALOG_ID = 1;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DATE_DIALOG_ID :
				// Runs only when all three defaults are negative, and then sets them to today's
				// date in GMT+8.
				if (defaultYear < 0 && defaultMonth < 0 && defaultDay < 0) {
					Time time = new Time("GMT+8");
					time.setToNow();
					defaultYear = time.year;
					defaultMonth = time.month;
					defaultDay = time.monthDay;
				}
				// DatePickerDialog takes a zero-based month, so the stored 1-based month is
				// lowered by one; 12 opens on December.
				dialog = new DatePickerDialog(this, mDateSetListener, defaultYear, defaultMonth - 1, defaultDay);
				break;

			default :
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	/**
	 * Date the picker opens on, with a 1-based month; buildPickedAgeText reads its year and month.
	 */
	public int defaultYear = 2012;
	public int defaultMonth = 12;
	public int defaultDay = 21;
	// 日期控件的日期监听器
	DatePickerDialog.OnDateSetListener mDateSetListener = new PublishDatePickerListener(this);

	/**
	 * Reads the "uri" and "type" extras, the same keys onActivityResult packs before toMyLogin.
	 * The new extras replace myBundle and the preview is rebuilt.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		myBundle = intent.getExtras();
		if (myBundle != null) {
			mediaUri = (Uri) myBundle.getParcelable("uri");
			mediaType = myBundle.getString("type");
			loadPreview();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Video results: a logged-in user gets the preview at once; otherwise the URI and type
			// are bundled and passed to toMyLogin with this class as the target.
			case 5445 :
			case 5446 :
				if (resultCode == RESULT_OK && data != null) {
					mediaUri = data.getData();
					if (UserSession.getInstance().isLoggedIn()) {
						mediaType = "video";
						loadPreview();
					} else {
						Bundle bundleVideo = new Bundle();
						bundleVideo.putParcelable("uri", mediaUri);
						bundleVideo.putString("type", "video");
						toMyLogin(bundleVideo, OnlineQAPublishActivity.class, true);
					}
				}
				break;
			// Camera result: the image at captureUri goes to PhotoHandleColorOriginActivity with
			// type 11.
			case 2001 :
				if (resultCode == RESULT_OK) {
					Bundle bundleGallery = new Bundle();
					bundleGallery.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
					bundleGallery.putInt("type", 11);
					qStartActivity(PhotoHandleColorOriginActivity.class, bundleGallery);
					break;
				}
				break;
			// Gallery result: the picked image goes to copyImageToAlbum and, when captureUri is
			// then set, opens the same editing page as a camera shot.
			case 2000 :
				if (resultCode == RESULT_OK && data != null) {
					Uri originalUri = data.getData(); // 获得图片的uri
					if (originalUri != null) {
						ImagePickerHelper.getInstance().copyImageToAlbum(originalUri);
						if (ImagePickerHelper.getInstance().captureUri != null) {
							Bundle bundleGallery = new Bundle();
							bundleGallery.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
							bundleGallery.putInt("type", 11);
							qStartActivity(PhotoHandleColorOriginActivity.class, bundleGallery);
							break;
						}
					}
				}
				break;
			// Request code 0 is the one given to qOpenWebViewForResult after a THIRDPARTYBIND
			// reply. On return the share list for the account is requested, whatever the result
			// code.
			case 0 :
				ServiceMap serviceMap = ServiceMap.THIRDPARTYSHARELIST;
				startStringRequest(serviceMap, ParamFactory.createUserIdSimple(UserSession.getInstance().getAccountUid()), AppConfig.APP_PNAME);
				break;
			default :
				break;
		}
	}

	/**
	 * Clears the image views only when onCreate got past its checks, since progressLayout stays
	 * null on a page that finished early.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressLayout != null) {
			progressLayout.setVisibility(View.GONE);
			contentImage.setImageBitmap(null);
			headImage.setImageBitmap(null);
		}
		pickedBitmap = null;
		pageViews = null;
	}

	/**
	 * Handles two replies. A THIRDPARTYBIND success opens its bind URL for result. A publish reply
	 * ends the upload and, on code 0, shares the question and opens it.
	 */
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (serviceMap == ServiceMap.THIRDPARTYBIND) {
			ThirdPartyBind thirdPartyBind = (ThirdPartyBind) data;
			if (thirdPartyBind.bstatus != null && thirdPartyBind.bstatus.code == 0) {
				qOpenWebViewForResult(thirdPartyBind.bindUrl, getString(R.string.login_msg_third_party_title), 0, Suite.Company.SINA);
			}
		} else if (serviceMap == ServiceMap.GETPUBLISHQUESTIONHASPIC || serviceMap == ServiceMap.GETPUBLISHQUESTIONNOPIC) {
			GetPublishQuestionData getPublishQuestionData = (GetPublishQuestionData) data;
			progressLayout.setVisibility(View.GONE);
			// A null reply, missing status or nonzero code only clears the previews and re-enables
			// publishing, and the page stays open for another try.
			if (getPublishQuestionData != null && getPublishQuestionData.bstatus != null && getPublishQuestionData.bstatus.code == 0) {

				contentImage.setImageBitmap(null);
				headImage.setImageBitmap(null);
				publishButton.setEnabled(true);

				// shareTarget is read from UserSession, where the publish tap stored it. 1 uses
				// shareWeixinWebpageTimeline and 2 shareWeixinWebpage, each tagged "T" plus the
				// question id, so id 57 gives "T57", with pickedBitmap as the thumbnail.
				if (UserSession.getInstance().shareTarget == 1) {
					ShareHelper.getInstance().shareWeixinWebpageTimeline("T" + getPublishQuestionData.data.questid, pickedBitmap, AppConfig.BASE_URL + "wap/topic.html?id="
							+ getPublishQuestionData.data.questid, UserSession.getInstance().shareText, this);
					ShareHelper.getInstance().picId = 0;
					ShareHelper.getInstance().topicId = getPublishQuestionData.data.questid;
				} else if (UserSession.getInstance().shareTarget == 2) {
					ShareHelper.getInstance().shareWeixinWebpage("T" + getPublishQuestionData.data.questid, pickedBitmap, AppConfig.BASE_URL + "wap/topic.html?id="
							+ getPublishQuestionData.data.questid, UserSession.getInstance().shareText, this);
					ShareHelper.getInstance().picId = 0;
					ShareHelper.getInstance().topicId = getPublishQuestionData.data.questid;
				}

				Bundle bundle = new Bundle();
				// For target 3 the formatted share text and the media URI go to
				// QueryDetailActivity under "sinatext" and "sinaimage"; the share is not made
				// here.
				if (UserSession.getInstance().shareTarget == 3) {
					bundle.putString("sinatext", String.format(getString(R.string.from_sinashare_title1),
							UserSession.getInstance().shareText + AppConfig.BASE_URL + "wap/topic.html?id=" + getPublishQuestionData.data.questid));
					if (mediaUri != null)
						bundle.putParcelable("sinaimage", mediaUri);
				}
				// Reset so a later publish does not reuse this target.
				UserSession.getInstance().shareTarget = 0;
				bundle.putInt("questid", getPublishQuestionData.data.questid);
				qStartActivity(QueryDetailActivity.class, bundle);
				finish();
			} else {
				contentImage.setImageBitmap(null);
				headImage.setImageBitmap(null);
				publishButton.setEnabled(true);
			}
			// Recycled after the share calls above have used it, whether or not the publish
			// succeeded.
			if (pickedBitmap != null && !pickedBitmap.isRecycled())
				pickedBitmap.recycle();
		}
	}

	/**
	 * Returns to MODE_ONE with the face icon, so the next toggle opens the panel.
	 */
	private void hideFacePanel() {
		faceMode = MODE_ONE;
		faceToggleIcon.setImageResource(R.drawable.face_click);
		facePager.setVisibility(View.GONE);
	}

	/**
	 * Joins the three yes/no answers with "、" for the doctor topic, in the order quchong, yimiao,
	 * jueyu. Yes, no, yes gives onlineqa_quchong_yes, onlineqa_yimiao_no and onlineqa_jueyu_yes.
	 * The locals shadow the TextView fields of the same names.
	 */
	private String buildCheckedSummary() {
		String dupText = getString(R.string.onlineqa_quchong_no);
		String vacText = getString(R.string.onlineqa_yimiao_no);
		String refText = getString(R.string.onlineqa_jueyu_no);

		String duplicateText = duplicateYes ? getString(R.string.onlineqa_quchong_yes) : dupText;
		String vaccineText = vaccineYes ? getString(R.string.onlineqa_yimiao_yes) : vacText;
		String refuseText = refuseYes ? getString(R.string.onlineqa_jueyu_yes) : refText;

		return duplicateText + "、" + vaccineText + "、"
				+ refuseText;
	}

	// 视频上传完成后，带视频缩略图发布问题
	void uploadVideoQuestion() {
		// Takes the thumbnail path and size and videoUrl from VideoUploadManager, plus the fields
		// the publish tap stored in UserSession. With no thumbnail path no file is attached.
		Map<String, String> fileNames = null;
		if (VideoUploadManager.getInstance().tempImagePath != null) {
			fileNames = new HashMap<String, String>();
			fileNames.put("file_pic", VideoUploadManager.getInstance().tempImagePath);
		}
		// Sent as GETPUBLISHQUESTIONHASPIC, so onMsgResponse handles the reply like an image post.
		ServiceMap serviceMap = ServiceMap.GETPUBLISHQUESTIONHASPIC;
		int height = VideoUploadManager.getInstance().thumbHeight;
		int width = VideoUploadManager.getInstance().thumbWidth;
		String content = UserSession.getInstance().questionContent;
		String topic = UserSession.getInstance().questionTopic;
		String format = UserSession.getInstance().imageFormat;
		int questionGroupId = UserSession.getInstance().questionGroupId;
		int compressFlag = UserSession.getInstance().compressFlag;
		String userId = String.valueOf(UserSession.getInstance().getUserId());
		String locCoordinate = UserSession.getInstance().getLocCoordinate();
		upLoadPic(serviceMap, ParamFactory.buildPublishQuestionParams(height, width, content, topic, format, questionGroupId, compressFlag, userId, locCoordinate, "video",
				VideoUploadManager.getInstance().videoUrl, null), fileNames, AppConfig.APP_PNAME);
	}

	/**
	 * Consumes the publish stored in UserSession once: publishPending is cleared first, and every
	 * branch resets publishType to "", so an old type cannot be sent again.
	 */
	private void submitPublish() {
		if (UserSession.getInstance().publishPending) {
			UserSession.getInstance().publishPending = false;
			// Video: shows the progress view and passes the topic to VideoUploadManager.start3
			// with a PublishOptionListener.
			if ("video".equals(UserSession.getInstance().publishType)) {
				progressLayout.setVisibility(View.VISIBLE);
				contentImage.setVisibility(View.VISIBLE);
				UserSession.getInstance().publishType = "";
				VideoUploadManager.getInstance().start3(this, UserSession.getInstance().questionTopic, new PublishOptionListener(this));
			} else if ("photo".equals(UserSession.getInstance().publishType)) {
				UserSession.getInstance().publishType = "";
				// Image: uploads the file at the path from publishImageUri as "file_pic" with the
				// stored size, format and compress flag.
				if (UserSession.getInstance().publishImageUri != null) { // 有图片
					Map<String, String> fileNames = null;
					if (UserSession.getInstance().publishImageUri != null) {
						fileNames = new HashMap<String, String>();
						fileNames.put("file_pic", ImageUtils.getFilePathFromUri(UserSession.getInstance().publishImageUri));
					}
					ServiceMap serviceMap = ServiceMap.GETPUBLISHQUESTIONHASPIC;
					int height = UserSession.getInstance().imageHeight;
					int width = UserSession.getInstance().imageWidth;
					String content = UserSession.getInstance().questionContent;
					String topic = UserSession.getInstance().questionTopic;
					String format = UserSession.getInstance().imageFormat;
					int questionGroupId = UserSession.getInstance().questionGroupId;
					int compressFlag = UserSession.getInstance().compressFlag;
					String userId = String.valueOf(UserSession.getInstance().getUserId());
					String locCoordinate = UserSession.getInstance().getLocCoordinate();
					String qualification = UserSession.getInstance().qualification;
					upLoadPic(serviceMap, ParamFactory.buildPublishQuestionParams(height, width, content, topic, format, questionGroupId, compressFlag, userId, locCoordinate, null, null, qualification), fileNames,
							AppConfig.APP_PNAME);
					// Cleared after the request is built, so the qualification goes with this post
					// only.
					UserSession.getInstance().qualification = null;
					// The progress view and a 50dp preview in contentImage show while the upload
					// runs; a load failure only prints the stack trace.
					progressLayout.setVisibility(View.VISIBLE);
					try {
						pickedBitmap = ImageUtils.loadBitmap(this, UserSession.getInstance().publishImageUri.toString(), (int) MiscUtils.dpToPx(50), (int) MiscUtils.dpToPx(50));
						contentImage.setImageBitmap(pickedBitmap);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}

				}
			} else { // 没图片
				UserSession.getInstance().publishType = "";
				// Text only: sent as GETPUBLISHQUESTIONNOPIC, a plain request with compressFlag 0
				// and no qualification, and contentImage is hidden.
				ServiceMap serviceMap = ServiceMap.GETPUBLISHQUESTIONNOPIC;
				int height = UserSession.getInstance().imageHeight;
				int width = UserSession.getInstance().imageWidth;
				String content = UserSession.getInstance().questionContent;
				String topic = UserSession.getInstance().questionTopic;
				String format = UserSession.getInstance().imageFormat;
				int questionGroupId = UserSession.getInstance().questionGroupId;
				int compressFlag = 0;
				String userId = String.valueOf(UserSession.getInstance().getUserId());
				String locCoordinate = UserSession.getInstance().getLocCoordinate();
				String qualification = null;
				startStringRequest(serviceMap, ParamFactory.buildPublishQuestionParams(height, width, content, topic, format, questionGroupId, compressFlag, userId, locCoordinate, null, null, qualification), AppConfig.APP_PNAME);
				progressLayout.setVisibility(View.VISIBLE);
				contentImage.setVisibility(View.GONE);
			}
		}
	}

}
