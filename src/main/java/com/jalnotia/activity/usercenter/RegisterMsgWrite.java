/*
 * Second registration step, where the user fills in a pet profile (name, gender, birthday, race,
 * family and avatar photo) tied to the user id from the "woId" extra. Race options come from
 * PetList at creation, and family options are rebuilt from PetList for the chosen race on each
 * tap. The avatar comes from the camera (request 1992) or a gallery pick (5444), and both go
 * through CropImageActivity (1111), whose result sets headUri and the preview. A successful
 * REGISTERMSGWRITE result saves the user and opens RegisterInviteActivity with the new invite
 * code.
 */
package com.jalnotia.activity.usercenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.controls.AvatarPickerDialog;
import com.jalnotia.controls.ChoiceDialog;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.PetList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class RegisterMsgWrite extends BaseActivity {

	private View contentView;
	private TextView noticeText;
	TextView birthdayText;
	TextView ageText;
	private EditText nameEdit;
	private View sureView;
	TextView raceText;
	TextView familyText;

	/**
	 * Parallel lists: position i of each names list pairs with position i of its ids list, because
	 * both are appended together.
	 */
	ArrayList raceNames;
	ArrayList familyNames;
	ArrayList raceIds;
	ArrayList familyIds;
	/**
	 * -1 means nothing chosen yet; the family picker and the submit check both test for negative
	 * values.
	 */
	int raceIndex = -1;
	int familyIndex = -1;
	private int userId;
	private int thirdPartyFlag;

	private View boyView;
	private View girlView;
	/**
	 * 1 highlights the boy drawable; any other value highlights the girl one.
	 */
	private int gender = 0;
	private boolean headSelected = false;
	private ImageView headImage;
	private Bitmap headBitmap;
	private Uri headUri;
	/**
	 * Target file for the camera shot or the gallery copy. It is kept across recreation through
	 * onSaveInstanceState so the result handler can still find it.
	 */
	Uri cameraUri;
	/**
	 * Default birthday shown until the user picks one; birthMonth counts months from 1.
	 */
	public int birthYear = 2012;
	public int birthMonth = 12;
	public int birthDay = 21;
	private int currentYear;
	private int currentMonth;

	@Override
	public final void onNetworkResult(NetworkParam param) {
		ResponseObject response = param.result;
		if (response.type == ServiceMap.REGISTERMSGWRITE) {
			com.jalnotia.net.response.Register data = (com.jalnotia.net.response.Register) response.data;
			if (data.bstatus != null && data.bstatus.code == 0) {
				// The user is saved as the session user before the city update below reads the
				// session key and id from the session.
				UserSession.getInstance().saveUser(data.user);
				// The city update runs only when the profile's city and the located city are both
				// non-empty. The session city is set at once, without waiting for that response.
				if (!"".equals(data.user.cityname)&&!"".equals(UserSession.getInstance().getLocationCity())){
					NetRequest req = RequestFactory.updateCity(UserSession.getInstance().getSessionKey(), UserSession.getInstance().getUserId(),
							UserSession.getInstance().getLocationCity());
					req.execute(requestHandler);
					UserSession.getInstance().setCityName(UserSession.getInstance().getLocationCity());
				}
				UserSession.getInstance().setInviteCode(data.user.invicode);
				Bundle bundle = new Bundle();
				bundle.putString("inviteCode", data.user.invicode);
				openActivity(RegisterInviteActivity.class, bundle);
			}
		}
	}

	private void updateGenderViews() {
		if (1 == gender) {
			girlView.setBackgroundResource(R.drawable.girl_unselected);
			boyView.setBackgroundResource(R.drawable.boy_selected);
		} else {
			girlView.setBackgroundResource(R.drawable.girl_selected);
			boyView.setBackgroundResource(R.drawable.boy_unselected);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head:
			AvatarPickerDialog dialog = new AvatarPickerDialog(this,
					getResources().getString(R.string.uc_add_headicon));
			dialog.show();
			dialog.setCameraListener(new CameraOptionListener(this));
			dialog.setAlbumListener(new AlbumOptionListener(this));
			break;
		case R.id.tv_race:
			if (raceNames != null) {
				ChoiceDialog choiceDialog = new ChoiceDialog(this, raceNames,
						getResources().getString(R.string.uc_register_race_choice));
				choiceDialog.setOnChoiceListener(new RaceChoiceListener(this));
				choiceDialog.show();
			}
			break;
		case R.id.tv_family:
			// Families are offered only after a race is picked. The list is rebuilt on every tap
			// from the PetList families whose raceId equals raceIndex.
			if (raceIndex >= 0) {
				familyNames.clear();
				familyIds.clear();
				if (PetList.getInstance().familyInfo != null) {
					for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {

						if (PetList.getInstance().familyInfo.get(i).raceId == raceIndex) {
							familyNames.add(PetList.getInstance().familyInfo.get(i).name);
							familyIds.add(PetList.getInstance().familyInfo.get(i).id);
						}
					}
					ChoiceDialog choiceDialog = new ChoiceDialog(this, familyNames,
							getResources().getString(R.string.uc_register_family_choice));

					choiceDialog.setOnChoiceListener(new FamilyChoiceListener(this));
					choiceDialog.show();
				}
			}
			break;
		case R.id.ib_sure:
			// Any missing field blocks the request. The form content is hidden and the notice
			// names the first missing field, checked in the order name, race, family, avatar.
			if (nameEdit.getText() == null || "".equals(nameEdit.getText().toString().trim())
					|| raceIndex < 0 || familyIndex < 0 || !headSelected) {
				contentView.setVisibility(View.GONE);
				noticeText.setVisibility(View.VISIBLE);
				if (nameEdit.getText() == null || "".equals(nameEdit.getText().toString().trim()))
					noticeText.setText(getResources().getString(R.string.uc_register_noname_error));
				else {
					if (raceIndex < 0) {
						noticeText.setText(getResources().getString(
								R.string.uc_register_norace_error));
					} else if (familyIndex < 0) {
						noticeText.setText(getResources().getString(
								R.string.uc_register_nofamily_error));
					} else if (!headSelected) {
						noticeText.setText(getResources().getString(
								R.string.uc_register_nohead_error));
					}
				}
				return;
			}
			NetRequest request = RequestFactory.writeRegisterMsg(userId, "", nameEdit.getText().toString().trim(), gender,
					birthdayText.getText().toString().trim(), raceIndex, familyIndex, thirdPartyFlag);
			// The cropped avatar file is attached by its path; headSelected is true here only
			// after a crop result has set headUri.
			if (headUri != null) {
				request.setFilePath(headUri.getPath());
			}
			request.setLoadingMessage(getString(R.string.loading));
			request.execute(requestHandler);
			break;
		case R.id.iv_male:
			// The gender buttons are repainted only when the value actually changes.
			if (gender != 1) {
				gender = 1;
				updateGenderViews();
			}
			break;
		case R.id.iv_famale:
			if (gender != 0) {
				gender = 0;
				updateGenderViews();
			}
			break;
		case R.id.tv_time_choice:
			// Dialog id 1 is the birthday picker built in onCreateDialog.
			showDialog(1);
			break;
		}
	}

	/**
	 * Copies srFile to dtFile in 1 KB chunks and returns 0 on success or -1 if anything throws;
	 * the finally block closes whichever streams were opened, also after a failure.
	 */
	private static int copyFile(String srFile, String dtFile) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File sourceFile = new File(srFile);
			File targetFile = new File(dtFile);
			in = new FileInputStream(sourceFile);
			out = new FileOutputStream(targetFile);

			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			return -1;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
		return 0;
	}

	// Opens the camera; the photo is written to a new file in the image folder
	void startCamera() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The timestamp in the name gives each shot its own file.
		cameraUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + "_origin.jpg"));
		intent.putExtra("output", cameraUri);
		intent.putExtra("android.intent.extra.sizeLimit", 2097152L);
		// Request code 1992 is matched in onActivityResult, which forwards the photo to cropping.
		startActivityForResult(intent, 1992);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both image sources end in crop request 1111: camera shots are cropped straight from
		// cameraUri, while gallery picks are first copied into the image folder.
		switch (requestCode) {
		case 1992:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle cropBundle = new Bundle();
				cropBundle.putParcelable("uri", cameraUri);
				ActivityLauncher.startForResult(this, CropImageActivity.class, cropBundle, 1111);
				break;
			default:
				break;
			}
			break;
		case 1111:// 裁切头像
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						headUri = bundle.getParcelable("uri");
						Uri uri = headUri;
						// The previous preview bitmap is recycled before it is replaced, which
						// frees its pixel memory.
						if (headBitmap != null && !headBitmap.isRecycled())
							headBitmap.recycle();
						headUri = uri;
						// The preview is decoded scaled to 80 dp rather than at full size.
						headBitmap = ImageUtils.loadScaledUri(uri, DensityUtil.dipToPx(80.0F));
						headSelected = true;
						headImage.setImageBitmap(headBitmap);
					}
				}
			}
			break;

		case 5444: {
			if (resultCode != Activity.RESULT_OK)
				return;
			if (data == null)
				return;
			Uri selectedImageUri = data.getData();
			if (null != selectedImageUri) {
				// Resolves the picked content Uri to a file path through the Media.DATA column. A
				// missing cursor, an empty result or a null path ends the handling without a
				// message.
				Cursor cursor = managedQuery(selectedImageUri, new String[] { Media.DATA }, null,
						null, null);

				if (null == cursor)
					return;
				if (!cursor.moveToFirst())
					return;
				String selectedImagePath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
				if (selectedImagePath == null)
					return;
				File file = new File(selectedImagePath);
				File cropTmpFile = new File(Environment.getExternalStorageDirectory(), AppConfig.IMAGE_DIR);
				if (!cropTmpFile.exists()) {
					cropTmpFile.mkdirs();
				}
				// Putting the current time before the original file name keeps each copy apart
				// from earlier ones.
				cropTmpFile = new File(cropTmpFile, System.currentTimeMillis() + file.getName());
				// A failed copy deletes the partial file and skips cropping.
				if (copyFile(selectedImagePath, cropTmpFile.getPath()) != 0) {
					cropTmpFile.delete();
					break;
				}
				cameraUri = Uri.fromFile(cropTmpFile);
				Bundle cropBundle = new Bundle();
				cropBundle.putParcelable("uri", cameraUri);
				ActivityLauncher.startForResult(this, CropImageActivity.class, cropBundle, 1111);
			}
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_register_msgwrite);
		// Restores the camera target when the activity is recreated while the camera or the
		// gallery is open.
		if (savedInstanceState != null) {
			cameraUri = savedInstanceState.getParcelable("cameraUri");
		}
		// Without extras the method returns before any view is bound or any listener is set.
		if (extras == null) {
			return;
		}
		userId = extras.getInt("woId");
		thirdPartyFlag = extras.getInt("ifThirdParty", 0);
		nameEdit = (EditText) findViewById(R.id.et_username);
		contentView = findViewById(R.id.iv_content);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		ageText = (TextView) findViewById(R.id.tv_old);
		sureView = findViewById(R.id.ib_sure);
		raceText = (TextView) findViewById(R.id.tv_race);
		familyText = (TextView) findViewById(R.id.tv_family);
		boyView = findViewById(R.id.iv_male);
		girlView = findViewById(R.id.iv_famale);
		headImage = (ImageView) findViewById(R.id.iv_head);
		birthdayText = (TextView) findViewById(R.id.tv_time_choice);
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar months count from 0, so 1 is added to match birthMonth's numbering.
		currentMonth = calendar.get(Calendar.MONTH) + 1;

		birthdayText.setText(birthYear + "-" + birthMonth + "-" + birthDay);
		ageText.setText(getAgeDescription());
		raceNames = new ArrayList();
		raceIds = new ArrayList();
		familyIds = new ArrayList();
		familyNames = new ArrayList();
		sureView.setOnClickListener(this);
		raceText.setOnClickListener(this);
		familyText.setOnClickListener(this);
		boyView.setOnClickListener(this);
		girlView.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		headImage.setOnClickListener(this);

		// Race options are read once here; a null raceInfo leaves both race lists empty.
		if (PetList.getInstance().raceInfo != null) {
			for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
				raceIds.add(PetList.getInstance().raceInfo.get(i).id);
				raceNames.add(PetList.getInstance().raceInfo.get(i).name);
			}
		}
	}

	/**
	 * Builds the age label from year and month differences only. With currentYear 3 above
	 * birthYear it reports 3 years. In the same year, currentMonth 5 and birthMonth 3 give 2
	 * months, and the same month gives 1 month. A later birth month or year gives an empty string.
	 */
	final String getAgeDescription() {
		String description = "";
		if (currentYear > birthYear) {
			description = "我" + (currentYear - birthYear) + "岁了";
		} else {
			if (currentYear == birthYear) {
				if (currentMonth > birthMonth) {
					description = "我" + (currentMonth - birthMonth) + "个月了";
				} else if (currentMonth == birthMonth) {
					description = "我1个月了";
				}
			}
		}
		return description;
	}

	/**
	 * Created during field initialisation, before onCreate, so it exists when the date dialog is
	 * first built.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new BirthdaySetListener(this);

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			// When all three birthday parts are negative, the picker starts from the current date
			// in GMT+8.
			if (birthYear < 0 && birthMonth < 0 && birthDay < 0) {
				Time now = new Time("GMT+8");
				now.setToNow();
				birthYear = now.year;
				birthMonth = now.month;
				birthDay = now.monthDay;
			}
			// DatePickerDialog counts months from 0, hence birthMonth - 1; for example, the
			// default 12 opens as 11, which is December.
			dialog = new DatePickerDialog(this, dateSetListener, birthYear,
					birthMonth - 1, birthDay);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the preview bitmap's memory when the screen is destroyed.
		if (headBitmap != null && !headBitmap.isRecycled())
			headBitmap.recycle();
		headBitmap = null;
	}
}
