/*
 * A registration step where the user picks an avatar and enters a nickname, then uploads both and
 * moves to ChooseBirthdayActivity. Tapping either icon opens ImagePickerHelper's picker. Camera
 * (2002) and gallery (6444) results both lead to CropImageActivity with request 1111, whose
 * returned uri is decoded at 80dp into the head icon and sets hasPicture. The next button requires
 * a non-empty trimmed name and a picture, then disables itself until a response arrives. A
 * KeyboardLayoutListener watches the root view's layout passes.
 */
package com.jalnotia.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseHeadiconNameActivity extends BaseActivity {
	TextView nextButton;
	TextView loginLink;
	ImageView headIcon;
	private InputMethodManager inputMethodManager;
	private EditText nameInput;
	private ImageView defaultIcon;
	View rootLayout;
	View topLayout;

	/**
	 * imageUri holds the cropped image's uri. headBitmap holds its decoded bitmap, which is
	 * recycled before being replaced so older decodes release their memory.
	 */
	private Uri imageUri;
	private Bitmap headBitmap;
	/**
	 * Gates the upload. It is set only after a crop result with extras arrives.
	 */
	private boolean hasPicture;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		// Camera capture: the photo is already at captureUri, so it goes straight to cropping.
		case 2002:
			if (resultCode == RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri",
						ImagePickerHelper.getInstance().captureUri);
				qStartActivityForResult(CropImageActivity.class, bundle,
						1111);
			}
			break;
		case 6444:
			// Gallery pick: the chosen image is copied via copyImageToAlbum. Cropping starts only
			// if captureUri is non-null afterwards; otherwise nothing happens.
			if (resultCode == RESULT_OK && intent != null) {
				Uri data = intent.getData();
				ImagePickerHelper.getInstance().copyImageToAlbum(data);
				if (ImagePickerHelper.getInstance().captureUri != null) {
					Bundle bundle = new Bundle();
					bundle.putParcelable("uri",
							ImagePickerHelper.getInstance().captureUri);
					qStartActivityForResult(CropImageActivity.class, bundle,
							1111);
				}
			}
			break;
		case 1111:
			// Crop result: a cancelled crop or a missing intent or bundle leaves the previous
			// picture and hasPicture untouched.
			if (resultCode == RESULT_OK && intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					imageUri = ((Uri) bundle.getParcelable("uri"));
					// Recycles the previous bitmap, skipping one that is already recycled.
					if ((headBitmap != null) && (!headBitmap.isRecycled()))
						headBitmap.recycle();

					Uri uri = imageUri;
					createHeadImgAndRefreshView(uri);
					hasPicture = true;
					// Decodes the uri a second time rather than reusing headBitmap, so the view
					// and the field hold separate bitmaps.
					headIcon.setImageBitmap(ImageUtils.decodeBitmap(uri,
							MiscUtils.dpToPx(80.0F)));
					// The placeholder is hidden once a real picture is shown.
					defaultIcon.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the uri and decodes it at the pixel size of 80dp from MiscUtils.dpToPx.
	 */
	private void createHeadImgAndRefreshView(Uri myUri) {
		imageUri = myUri;
		headBitmap = ImageUtils.decodeBitmap(myUri, MiscUtils.dpToPx(80.0F));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head:
		case R.id.iv_def:
			ImagePickerHelper.getInstance().showAvatarPickerDialog(this);
			break;
		case R.id.tv_code:
			Bundle bundle = new Bundle();
			bundle.putBoolean("register", true);
			qBackToActivity(UserCenterLoginActivity.class, bundle);
			break;
		case R.id.tv_code2:
			// A name made only of spaces counts as empty.
			if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
				CommonUtils.showConfirmDialog(this,
 getResources().getString(R.string.fillnick_title4),
						getResources().getString(R.string.register_notice),
						null);
				return;
			}
			// Without a picture a dialog is shown with a ChooseHeadiconClickListener, and the
			// upload never starts. The button stays enabled because this check runs before it is
			// disabled.
			if (!hasPicture) {
				CommonUtils
						.showConfirmDialog(
								this,
								getResources().getString(
										R.string.chooseiconname_title4),
								getResources()
										.getString(R.string.chooseiconname_title5),
								new ChooseHeadiconClickListener(this));
				return;
			}
			nextButton.setEnabled(false);

			String nickname = nameInput.getText().toString().trim();
			JSONObject paramJson = new JSONObject();
			try {
				paramJson.put("nickname", nickname);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// filePaths stays null when captureUri is null, so the request carries no file. The
			// file is read from captureUri, not from the cropped imageUri.
			Map<String, String> filePaths = null;
			if (ImagePickerHelper.getInstance().captureUri != null) {
				filePaths = new HashMap<String, String>();
				filePaths.put("file_pic", ImageUtils
						.getImagePath(ImagePickerHelper.getInstance().captureUri));
			}
			upLoadPic(ServiceMap.GETUPDATEUSERINFOHASPIC,
					ParamFactory
							.createUser(UserSession.getInstance().getUserId(), "icon",
									paramJson.toString()), filePaths,
					AppConfig.indicatorSpacing);

			break;

		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usercenter_chooseheadicon);
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		rootLayout = findViewById(R.id.lay_root);
		topLayout = findViewById(R.id.lay_top);

		this.nameInput = ((EditText) findViewById(R.id.et_username));
		defaultIcon = ((ImageView) findViewById(R.id.iv_def));
		headIcon = ((ImageView) findViewById(R.id.iv_head));
		this.loginLink = ((TextView) findViewById(R.id.tv_code));
		this.nextButton = ((TextView) findViewById(R.id.tv_code2));

		headIcon.setOnClickListener(this);
		defaultIcon.setOnClickListener(this);
		this.loginLink.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);

		// The listener receives this activity and is called on every global layout pass of the
		// root view.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this));
	}

	protected void onErrorResponse(ServiceMap action) {
		super.onErrorResponse(action);
		this.nextButton.setEnabled(true);
	}

	protected void onMsgResponse(ServiceMap action, Data data) {
		// Re-enabled first. A non-zero code returns without navigating. On success the icon and
		// name are stored and the birthday screen is opened, leaving this one on the back stack.
		this.nextButton.setEnabled(true);
		if (ServiceMap.GETUPDATEUSERINFOHASPIC == action) {
			NewUserDataReturn info = (NewUserDataReturn) data;
			if (info != null) {
				if (info.bstatus.code != 0)
					return;
				if (info.data.user != null) {
					UserSession.getInstance().setIcon(info.data.user.icon);
					UserSession.getInstance().setName(info.data.user.name);
					qStartActivity(ChooseBirthdayActivity.class, null);
				}
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the keyboard from staying open over the next screen.
		CommonUtils.hideKeyboard(inputMethodManager, nameInput);
	}

}
