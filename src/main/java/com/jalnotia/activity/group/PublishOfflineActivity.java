/*
 * Collects a title, content text, a row of photos and one required "need" photo, validates them,
 * and hands them to ShareMainActivity for upload through UserSession fields. onCreate prepares a
 * timestamped temp image URI and clears CameraImageManager's shared lists. Row photos arrive
 * through onNewIntent, either as a batch from albumItems or as a single "uri" extra. The need
 * photo comes back through onActivityResult, where a crop step must succeed before publishing is
 * allowed. UserSession.offlinePublishMode is 1 from onCreate until onDestroy resets it to 0.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.NeedPhotoDialog;
import com.jalnotia.view.photohandler.PhotoShowItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;

public class PublishOfflineActivity extends BaseActivity {
	private EditText 	titleEdit, contentEdit;
	LinearLayout 		photoContainer;
	private Bitmap 		thumbnail;
	/**
	 * Input and output of the crop step; a result for request 358 replaces it with the returned
	 * URI, and on publish its file path becomes offlineImagePath.
	 */
	Uri 	tempUri;
	private View 		fillView, needView;
	View 		addPhotoView;
	HorizontalScrollView photoScroll;
	private View 		deleteView;
	private TextView 	fillText, noticeText;
	TextView 	addText;
	private ImageView 	needImage;
	private View 		publishView;
	private long startTime;
	/**
	 * 86,400,000 ms, used as a multiplier for the stamp thresholds in canPublish.
	 */
	private final long oneDayMillis = 24 * 60 * 60 * 1000;
	private Uri pickedUri;
	/**
	 * Set only after a crop result decodes successfully; the delete button and load failures clear
	 * it, and publishing requires it.
	 */
	private boolean hasNeedPhoto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_offlineactivity);
		setTitleBar(getString(R.string.offline_publish_title));
		// Baseline for canPublish, so each new instance of this activity starts a fresh time
		// window.
		startTime = System.currentTimeMillis();
		UserSession.getInstance().offlinePublishMode = 1;
		File imgageFile = new File(Environment.getExternalStorageDirectory(),AppConstants.IMAGE_DIR);
		if (!imgageFile.exists()) {
			imgageFile.mkdirs();
		}
		// The timestamp prefix gives each instance its own temp file, e.g.
		// "1700000000000temp.jpg".
		tempUri = Uri.fromFile(new File(imgageFile, System.currentTimeMillis()
				+ "temp.jpg"));
		// addPhotoItem appends to selectedItems, so these shared lists are emptied to keep an
		// earlier session's photos out of this one.
		CameraImageManager.getInstance().selectedItems.clear();
		CameraImageManager.getInstance().albumItems.clear();
		titleEdit = (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
		photoContainer = (LinearLayout) findViewById(R.id.ll_photo);
		fillView = findViewById(R.id.lay_fill);
		publishView = findViewById(R.id.ll_publish);
		addPhotoView = findViewById(R.id.rl_add);
		deleteView = findViewById(R.id.view_del);
		addText = (TextView) findViewById(R.id.tv_add);
		fillText = (TextView) findViewById(R.id.tv_fill);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		needView = findViewById(R.id.rl_need);
		needImage = (ImageView) findViewById(R.id.iv_need);
		photoScroll = (HorizontalScrollView) findViewById(R.id.hs_scrollview1);

		deleteView.setOnClickListener(this);
		publishView.setOnClickListener(this);
		fillView.setOnClickListener(this);
		needView.setOnClickListener(this);
		addPhotoView.setOnClickListener(this);
		noticeText.setOnClickListener(this);

		noticeText.setText(Html
				.fromHtml(getString(R.string.offline_publish_notice1)));

	}

	/**
	 * Adds the view and its ImageItem together so the delete listener can remove both; the add
	 * button hides when the count equals exactly nine.
	 */
	private void addPhotoItem(PhotoShowItem item, ImageItem imageItem) {
		photoContainer.addView(item);
		CameraImageManager.getInstance().selectedItems.add(imageItem);
		item.delView.setOnClickListener(new PhotoDeleteListener(this, item, imageItem));
		if (CameraImageManager.getInstance().selectedItems.size() == 9) {
			addPhotoView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		myBundle = intent.getExtras();
		if (myBundle != null) {
			pickedUri = myBundle.getParcelable("uri");
			// Batch path: every entry already in albumItems is shown, with the thumbnail path
			// preferred over the full image path, and pickedUri ends up pointing at the first
			// entry.
			if (myBundle.getInt("album") > 0) {

				for (int i = 0; i < CameraImageManager.getInstance().albumItems.size(); i++) {
					if (i == 0) {
						pickedUri = Uri.fromFile(new File(
								CameraImageManager.getInstance().albumItems.get(0)
										.getImagePath()));
					}

					ImageItem imgage = CameraImageManager.getInstance().albumItems
							.get(i);
					PhotoShowItem item = new PhotoShowItem(this,
							null);
					if (CameraImageManager.getInstance().albumItems.get(i).thumbnailPath != null)

						ImageUtils
								.displayImage(
										this,
										item.photo,
										"file://"
												+ CameraImageManager
														.getInstance().albumItems.get(i).thumbnailPath, tag);
					else
						ImageUtils
								.displayImage(
										this,
										item.photo,
										"file://"
												+ CameraImageManager
														.getInstance().albumItems.get(i)
														.getImagePath(), tag);

					addPhotoItem(item, imgage);

				}
				// Posts message 0 to PublishHandler after 100 ms; the return keeps the single-URI
				// branch from also running.
				handler.sendEmptyMessageDelayed(0, 100);
				return;
			}
			if (pickedUri != null) {
				try {
					// Decodes a 60 dp square bitmap, and the stored width and height are those of
					// this thumbnail rather than of the source image.
					thumbnail = ImageUtils.loadBitmap(this, 
							pickedUri.toString(),
							(int) DensityUtils.dip2px(60),
							(int) DensityUtils.dip2px(60));

					PhotoShowItem item = new PhotoShowItem(this, null);
					item.photo.setImageBitmap(thumbnail);
					ImageItem imageItem = new ImageItem();
					imageItem.width = thumbnail.getWidth();
					imageItem.height = thumbnail.getHeight();
					imageItem.setImagePath(ImageUtils.getPath(pickedUri));
					addPhotoItem(item, imageItem);
					handler.sendEmptyMessageDelayed(0, 100);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					showToast("获取图片失败");
				} catch (IOException e) {
					e.printStackTrace();
					showToast("获取图片失败");
				} catch (URISyntaxException e) {
					e.printStackTrace();
					showToast("获取图片失败");
				}
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data responseData) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_notice:
			qStartActivity(OfflineMianZeActivity.class, new Bundle());
			break;
		case R.id.ll_publish:
			// Checks run in order (upload already running, title, content, content length, need
			// photo, canPublish), and the first failure shows its message and stops.
			if(UserSession.getInstance().offlineUploading)
            {
            	showToast(getString(R.string.offline_upload_repeat));
            	return;
            }
			if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
				showToast(getString(R.string.offline_publish_emptynotice1));
				return;
			}
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				showToast(getString(R.string.offline_publish_emptynotice2));
				return;
			}
			// Length is counted after trimming, so "  hello  " counts as 5 and is rejected.
			if (contentEdit.getText().toString().trim().length() < 10) {
				showToast(getString(R.string.offline_publish_emptynotice3));
				return;
			}
			if (!hasNeedPhoto) {
				showToast(getString(R.string.offline_publish_emptynotice4));
				return;
			}
			if (!canPublish()) {
				showToast(getString(R.string.offline_publish_emptynotice5));
				return;
			}
			// Title and content are stored untrimmed, even though the checks used trimmed text.
			UserSession.getInstance().offlineTitle = titleEdit.getText()
					.toString();
			UserSession.getInstance().offlineContent = contentEdit.getText()
					.toString();
			UserSession.getInstance().offlineImagePath = ImageUtils.getFilePath(
					PublishOfflineActivity.this, tempUri);
			Bundle bundle = new Bundle();
            bundle.putInt("currentTab", 0);
			// Set before navigating, so another publish attempt is refused by the check above
			// until the flag is cleared.
			UserSession.getInstance().offlineUploading=true;
            qBackToActivity(ShareMainActivity.class, bundle);
			
			break;
		case R.id.rl_add:
			// When request 2001 returns OK, the picker's photoUri goes to
			// PhotoHandleColorOriginActivity with type 12.
			PhotoPicker.getInstance().pick(this, 2);
			break;
		case R.id.rl_need:
			NeedPhotoDialog dialog = new NeedPhotoDialog(this);
			dialog.setListener(new NeedPhotoListener(this));
			dialog.show();
			break;
		case R.id.view_del:
			// Reverts the need photo to the placeholder and blocks publishing until a new one is
			// cropped.
			deleteView.setVisibility(View.GONE);
			hasNeedPhoto = false;
			needImage.setImageResource(R.drawable.offline_need__add_photo_bg);
			break;
		case R.id.lay_fill:
			// Its result, request 1, sets the fill notice from the "fillok" extra.
			qStartActivityForResult(ActivityNeedFillActivity.class, null, 1);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = new Bundle();
		// Sends the temp file to CropImageActivity, flagged as offline publishing; the crop result
		// comes back as request 357.
		if (requestCode == 356 && resultCode == RESULT_OK) {
			bundle.putParcelable("uri", tempUri);
			bundle.putBoolean("isOfflinePublish", true);
			qStartActivityForResult(CropImageActivity.class, bundle, 357);
			
		} else if (requestCode == 358 && resultCode == RESULT_OK) {
			if (data!=null) {
				tempUri = ImageUtils.toUri(data.getData());
				bundle.putParcelable("uri", tempUri);
				bundle.putBoolean("isOfflinePublish", true);
				qStartActivityForResult(CropImageActivity.class, bundle,357);
			}
			
		} else if (resultCode == RESULT_OK && requestCode == 357) {
			try {
				if (tempUri != null) {
					InputStream in = getContentResolver().openInputStream(tempUri);
					try {
						needImage.setImageBitmap(BitmapFactory.decodeStream(in));
					} finally {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					hasNeedPhoto = true;
					deleteView.setVisibility(View.VISIBLE);
				} else {
					showToast("获取图片失败");
					hasNeedPhoto = false;
				}
			} catch (FileNotFoundException e) {
				needImage.setImageResource(R.drawable.offline_need__add_photo_bg);
				hasNeedPhoto = false;
				e.printStackTrace();
			}
		} else if (requestCode == 2001 && 
				resultCode == RESULT_OK) {
			Bundle photoBundle = new Bundle();
			photoBundle.putParcelable("uri", PhotoPicker.getInstance().photoUri);
			photoBundle.putInt("type", 12);
			qStartActivity(PhotoHandleColorOriginActivity.class, photoBundle);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			if (null != data && data.getBooleanExtra("fillok", false)) {
				fillText.setText(getString(R.string.offline_publish_notice4));
			} else {
				fillText.setText(getString(R.string.offline_publish_notice3));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending 100 ms message so it is not handled after the activity is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		thumbnail = null;
		UserSession.getInstance().offlinePublishMode = 0;
	}

	/**
	 * Initialized during construction, before onCreate, so onNewIntent and onDestroy can always
	 * use it.
	 */
	private Handler handler = new PublishHandler(this);


	@Override
	protected void onResume() {
		super.onResume();
		// Because canPublish resets the stamps when they fail the time check, merely resuming this
		// screen can reset them.
		if (canPublish()) {
			fillText.setText(getString(R.string.offline_publish_notice4));
		} else {
			fillText.setText(getString(R.string.offline_publish_notice3));
		}
	}

	// The stamps must be late enough relative to startTime; only then is the need info checked.
	private boolean canPublish() {
		boolean canPublish = false;
		// With startTime T, stamps one and two must each be at least T + 4 days (T + 345,600,000
		// ms), and stamp three at least T + 1 day.
		if (UserSession.getInstance().getStampOne() >= (startTime + oneDayMillis * 4)
				&& UserSession.getInstance().getStampTwo() >= (startTime + oneDayMillis * 4)
				&& UserSession.getInstance().getStampThree() >= (startTime + oneDayMillis)) {
			if (UserSession.getInstance().getNeedType() != 0
					&& !TextUtils.isEmpty(UserSession.getInstance().getNeedName())
					&& !TextUtils.isEmpty(UserSession.getInstance().getNeedAddress())) {
				canPublish = true;
			}
			// Missing need type, name or address returns false without resetting the stamps.
			return canPublish;
		}
		// Only a failed time check resets the stamps.
		UserSession.getInstance().resetStamp(0);
		return canPublish;
	}

}
