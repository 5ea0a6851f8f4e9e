/*
 * Lets the user write a reply to a topic, with optional face codes, a photo or a video, and passes
 * the reply on to the topic detail screen. onCreate reads topicId, pcmId and isonlineqa from the
 * extras, then wires the face grids, the media picker and the title bar button. Picked or captured
 * media comes back through onActivityResult and onNewIntent, which set imageUri and type and load
 * a thumbnail. The title bar button chooses publish, publishVideo or publishPhoto from imageUri
 * and type. Each of these writes the reply fields and commentPending into UserSession, launches
 * OnlineQADetailActivity or TieziDetailActivity with the topicId, and finishes.
 */
package com.jalnotia.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.EmojiGridAdapter;
import com.jalnotia.activity.share.FacePagerAdapter;
import com.jalnotia.activity.share.FaceGridAdapter;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.controls.PhotoPickerDialog;
import com.jalnotia.activity.onlineqa.OnlineQADetailActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.session.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * @Description: 发表贴子回复
 */
public class CommentPublishActivity extends BaseActivity {
	EmojiGridAdapter faceAdapter2;
	/**
	 * The media to attach. While it is null, the title bar button publishes text only.
	 */
	Uri imageUri;
	/**
	 * File that the camera writes to, or that a gallery image is copied to. It is passed to
	 * PhotoHandleColorOriginActivity under "uri".
	 */
	Uri cameraUri;
	/**
	 * Only the value "video" is checked. Any other value, or null, makes a non-null imageUri
	 * publish as a photo.
	 */
	String type;
	String videoPath = null;
	Bitmap thumbnail;

	/**
	 * Toggled by ib_zhaopianqiang1. It becomes commentToPhotoWall, 1 when true and 0 when false,
	 * for photo and video replies.
	 */
	boolean compress = true;
	EditText contentEdit;

	private GridView faceGrid1;
	private GridView faceGrid2;
	private View hiddenText;
	private View cameraView;
	private View compressToggle;

	private ImageView headImage;
	private ImageView faceButton;
	private ArrayList pageViews;
	private LinearLayout faceLayout;
	private ViewPager facePager;

	private FacePagerAdapter pagerAdapter;

	private final int modeFirst = 1;
	private final int modeSecond = 2;
	/**
	 * Holds modeFirst when the face panels are hidden and modeSecond when the face pager is shown.
	 * switchPanel uses it to decide between showing the pager and going back to the keyboard.
	 */
	private int panelState = 1;

	int pcmId;
	int topicId;
	boolean isOnlineQa;

	private InputMethodManager inputManager;

	FaceGridAdapter faceAdapter1;

	/**
	 * Returns 0 on success and -1 on any exception, such as a missing source file. A failed copy
	 * can leave a partial target file, which the caller deletes.
	 */
	private static int copyFile(String oldPath, String newPath) {
		int status = 0;
		InputStream inStream = null;
		OutputStream fs = null;
		try {
			int byteread = 0;
			inStream = new FileInputStream(oldPath);
			fs = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			while ((byteread = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
		} catch (Exception e) {
			status = -1;
		} finally {
			try {
				// These second closes after the closes in the try block only release the streams
				// when an exception skipped those closes. Errors from them are ignored.
				if (inStream != null) inStream.close();
			} catch (IOException e) {
			}
			try {
				if (fs != null) fs.close();
			} catch (IOException e) {
			}
		}
		return status;
	}

	/**
	 * 发表视频回复
	 */
	private void publishVideo() {
		// The reply is handed over only through these shared UserSession fields. The detail screen
		// receives just topicId in its bundle.
		UserSession.getInstance().commentPending = true;
		if (compress) {
			UserSession.getInstance().commentToPhotoWall = 1;
		} else {
			UserSession.getInstance().commentToPhotoWall = 0;
		}
		UserSession.getInstance().commentPcmId = pcmId;
		UserSession.getInstance().commentTopicId = topicId;
		UserSession.getInstance().commentContent = contentEdit.getText().toString();
		UserSession.getInstance().commentExtra = "";
		UserSession.getInstance().commentType = "video";
		UserSession.getInstance().commentVideoPath = videoPath;

		Bundle bundle = new Bundle();
		bundle.putInt("topicId", topicId);
		if(isOnlineQa)
			ActivityLauncher.launch(CommentPublishActivity.this,
					OnlineQADetailActivity.class, bundle);
		else
			ActivityLauncher.launch(CommentPublishActivity.this,
				TieziDetailActivity.class, bundle);
		finish();
	}

	private void switchPanel(int panel) {
		switch (panel) {
		case 0:
			// Panel 0 shows the keyboard and hides both face panels.
			inputManager.showSoftInput(contentEdit, 0);
			hideFacePanels();
			break;
		case 1:
			// Panel 1 toggles. If the pager is hidden and not already in modeSecond, the keyboard
			// goes away and the pager shows with the keyboard icon. Otherwise the keyboard returns
			// and the panels hide.
			if (facePager.getVisibility() != View.VISIBLE && panelState != modeSecond) {
				inputManager.hideSoftInputFromWindow(faceButton.getWindowToken(), 0);
				panelState = modeSecond;
				faceButton.setImageResource(R.drawable.jianpan_click);
				facePager.setVisibility(View.VISIBLE);
				faceLayout.setVisibility(View.GONE);
			} else {
				inputManager.showSoftInput(contentEdit, 0);
				hideFacePanels();
			}
			break;
		case 2:
			// Panel 2 shows faceLayout instead of the pager and picks the button icon from
			// panelState.
			inputManager.hideSoftInputFromWindow(faceLayout.getWindowToken(), 0);
			facePager.setVisibility(View.GONE);
			faceLayout.setVisibility(View.VISIBLE);
			if (panelState == modeSecond) {
				faceButton.setImageResource(R.drawable.jianpan);
			} else {
				faceButton.setImageResource(R.drawable.face);
			}
			break;
		}
	}

	/**
	 * 发表图片回复，文件名需带扩展名
	 */
	private void publishPhoto() {
		try {
			// The format is the last part of the file name split on dots, so "123_origin.jpg"
			// gives "jpg". A name without a dot, or no loaded thumbnail, only shows a toast. Any
			// exception is only logged and the screen stays open.
			String[] parts = new File(imageUri.getPath()).getName().split("\\.");
			if (parts != null && parts.length >= 2 && thumbnail != null) {
				if (compress) {
					UserSession.getInstance().commentToPhotoWall = 1;
				} else {
					UserSession.getInstance().commentToPhotoWall = 0;
				}
				UserSession.getInstance().commentPcmId = pcmId;
				UserSession.getInstance().commentTopicId = topicId;
				UserSession.getInstance().commentContent = contentEdit.getText().toString();
				UserSession.getInstance().commentExtra = "";
				UserSession.getInstance().commentType = "photo";
				// The size comes from the bitmap that loadThumbnail loaded, not from reading the
				// file here.
				UserSession.getInstance().commentImageWidth = thumbnail.getWidth();
				UserSession.getInstance().commentImageHeight = thumbnail.getHeight();
				UserSession.getInstance().commentImageFormat = parts[parts.length - 1];
				UserSession.getInstance().commentMediaUri = imageUri;
				UserSession.getInstance().commentPending = true;

				Bundle bundle = new Bundle();
				bundle.putInt("topicId", topicId);
				if(isOnlineQa)
					ActivityLauncher.launch(CommentPublishActivity.this,
							OnlineQADetailActivity.class, bundle);
				else
					ActivityLauncher.launch(CommentPublishActivity.this,
						TieziDetailActivity.class, bundle);
				finish();
			} else {
				showToast("\u6587\u4ef6\u683c\u5f0f\u6709\u8bef");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除光标前的一个表情代码或一个字符
	 */
	private void deleteLastInput() {
		int i = 0;
		int selectionStart = contentEdit.getSelectionStart();
		// Nothing is deleted when the cursor is at the start.
		if (selectionStart > 0) {
			String text = contentEdit.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String before = text.substring(0, selectionStart);
				// For example, with the cursor at 9 and the last "[" before it at 2, characters 2
				// to 8 are compared with every entry of AppConfig.faceCodes. A match removes them
				// in one step. Otherwise only the single character at 8 is removed.
				int lastIndexOf = before.lastIndexOf("[");
				if (lastIndexOf != -1) {
					CharSequence sequence = before.subSequence(lastIndexOf, selectionStart);
					for (; i < AppConfig.faceCodes.length; i++) {
						if (sequence.equals(AppConfig.faceCodes[i])) {
							contentEdit.getEditableText().delete(lastIndexOf, selectionStart);
							return;
						}
					}
				}
				// before.length() - 1 equals selectionStart - 1, so this removes exactly one
				// character.
				contentEdit.getEditableText().delete(before.length() - 1, selectionStart);
			}
		}
	}

	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(Environment.getExternalStorageDirectory(), AppConfig.imageDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The file name is the current time in milliseconds plus "_origin.jpg", in
		// AppConfig.imageDir on external storage. The folder is created first when it is missing.
		cameraUri = Uri.fromFile(new File(file, System.currentTimeMillis() + "_origin.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		// Passes a size limit of 2097152 bytes (2 MiB) to the camera app. Request code 1992 is
		// handled in onActivityResult.
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 2097152L);
		startActivityForResult(intent, 1992);
	}

	private void loadThumbnail() {
		// The video path comes from the library call on imageUri. When that call returns null, no
		// thumbnail is set and videoPath stays null.
		if("video".equals(type)&&imageUri!=null){
			try{
				videoPath = com.iqiyi.sdk.android.vcop.d.a.a(this, imageUri);
				if (videoPath != null) {
					// The video thumbnail is cropped to a centered 40 dp square before it is shown
					// in headImage.
					thumbnail = ImageUtils.cropCenter(
							ImageUtils.loadVideoThumbnail(CommentPublishActivity.this,
									CommentPublishActivity.this.getContentResolver(), videoPath),
							(int) DensityUtil.dip2px(40.0F),
							(int) DensityUtil.dip2px(40.0F));
					headImage.setImageBitmap(thumbnail);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			try {
				if (imageUri != null) {
					// A photo thumbnail is loaded from imageUri's string form. Out-of-memory and
					// I/O failures are only logged, which leaves thumbnail as it was, and
					// publishPhoto then refuses when it is still null.
					thumbnail = ImageUtils.loadBitmap(CommentPublishActivity.this,
							imageUri.toString());
					headImage.setImageBitmap(thumbnail);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	private void hideFacePanels() {
		// Resets panelState to modeFirst, so the next switchPanel(1) shows the pager again.
		panelState = modeFirst;
		faceButton.setImageResource(R.drawable.face_click);
		facePager.setVisibility(View.GONE);
		faceLayout.setVisibility(View.GONE);
	}


	/**
	 * Text-only reply. The type is "tiezi" and commentMediaUri is cleared, so no media from an
	 * earlier draft in the session is sent.
	 */
	public final void publish() {
		UserSession.getInstance().commentPcmId = pcmId;
		UserSession.getInstance().commentTopicId = topicId;
		UserSession.getInstance().commentContent = contentEdit.getText().toString();
		UserSession.getInstance().commentExtra = "";
		UserSession.getInstance().commentType = "tiezi";
		UserSession.getInstance().commentMediaUri = null;
		UserSession.getInstance().commentPending = true;

		Bundle bundle;
		bundle = new Bundle();
		bundle.putInt("topicId", topicId);
		if(isOnlineQa)
			ActivityLauncher.launch(CommentPublishActivity.this,
					OnlineQADetailActivity.class, bundle);
		else
			ActivityLauncher.launch(CommentPublishActivity.this,
				TieziDetailActivity.class, bundle);
		finish();
	}

	@Override
	public final void onResult(NetworkParam result) {
		super.onResult(result);
	}

	public final void onCountChanged(int counts) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri;
		Bundle bundle;
		switch (requestCode) {
		case 0:
			// Code 0 reloads the user's face list with a loading indicator.
			NetRequest request = RequestFactory
					.loadUserFaces(UserSession.getInstance().getUserId());
			request.showLoading(getString(R.string.loading));
			request.execute(networkCallback);
			break;
		case 1992:
			// A successful camera capture sends cameraUri to the photo editor, flagged with
			// tiezicomment.
			if (resultCode == RESULT_OK) {
				bundle = new Bundle();
				bundle.putParcelable("uri", cameraUri);
				bundle.putBoolean("tiezicomment", true);
				startActivityWithLoginCheck(
						PhotoHandleColorOriginActivity.class, bundle);
			}
			break;
		case 5444:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					uri = data.getData();
					if (uri != null) {
						// 查询所选图片的文件路径，复制到应用目录后再处理
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null && cursor.moveToFirst()) {
							int column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							String filePath = cursor.getString(column_index);
							if (filePath == null) {
								break;
							}
							String fileName = new File(filePath).getName();
							File file = new File(
									Environment.getExternalStorageDirectory(),
									AppConfig.imageDir);
							if (!file.exists()) {
								file.mkdirs();
							}
							// The copy is named with the current milliseconds prefixed to the
							// original name, e.g. "<millis>IMG_1.jpg", so repeated picks don't
							// collide.
							File newFile = new File(file, System
									.currentTimeMillis() + fileName);
							// A failed copy deletes the partial file and drops the pick.
							if (copyFile(filePath, newFile.getPath()) != 0) {
								newFile.delete();
								break;
							}
							cameraUri = Uri.fromFile(newFile);
							bundle = new Bundle();
							bundle.putParcelable("uri", cameraUri);
							bundle.putBoolean("tiezicomment", true);
							startActivityWithLoginCheck(
									PhotoHandleColorOriginActivity.class, bundle);
						}
					}
				}
			}
			break;
		case 5445:
		case 5446:
			// Both video results store the returned URI as imageUri, but the type is set and the
			// thumbnail loaded only for a logged-in user. Otherwise a dialog offers to open
			// ShareMainActivity.
			if(resultCode == RESULT_OK && data != null){
				imageUri = data.getData();
				if(UserSession.getInstance().isLoggedIn()){
					type = "video";
					loadThumbnail();
				}else{
					showConfirmDialog(getString(R.string.login_notice),
							getString(R.string.cancleBtn), getString(R.string.login_quick),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									launchActivity(null, ShareMainActivity.class, true);
								}
							});
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_image1:
			// Tapping the face button toggles between the face pager and the keyboard.
			switchPanel(1);
			break;
		case R.id.et_content:
			// Tapping the text field brings back the keyboard and closes the face panels.
			switchPanel(0);
			break;
		case R.id.v_camera:
			getResources().getString(R.string.uc_add_pic);
			// The picker dialog's four options each start a capture or pick, which returns through
			// onActivityResult.
			PhotoPickerDialog pickDialog = new PhotoPickerDialog(CommentPublishActivity.this);
			pickDialog.show();
			pickDialog.setOnChoosePhotoListener(new PhotoPickerDialog.OnChoosePhotoListener() {
				@Override
				public void doClick(View view) {
					ImageUtils.choosePhoto(CommentPublishActivity.this);
				}
			});
			pickDialog.setOnTakePhotoListener(new PhotoPickerDialog.OnTakePhotoListener() {
				@Override
				public void doClick(View view) {
					takePhoto();
				}
			});
			pickDialog.setOnTakeVideoListener(new PhotoPickerDialog.OnTakeVideoListener() {
				@Override
				public void doClick(View view) {
					ImageUtils.takeVideo(CommentPublishActivity.this);
				}
			});
			pickDialog.setOnChooseVideoListener(new PhotoPickerDialog.OnChooseVideoListener() {
				@Override
				public void doClick(View view) {
					ImageUtils.chooseVideo(CommentPublishActivity.this);
				}
			});
			break;
		case R.id.ib_zhaopianqiang1:
			// Flips compress and swaps the toggle's background to match.
			if (compress) {
				compressToggle.setBackgroundResource(R.drawable.zhao_pian_qiang_unclick);
				compress = false;
			} else {
				compressToggle.setBackgroundResource(R.drawable.zhao_pian_qiang_click);
				compress = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_comment_file);
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (intentExtras != null) {
			topicId = intentExtras.getInt("topicId");
			pcmId = intentExtras.getInt("pcmId");
			isOnlineQa = intentExtras.getBoolean("isonlineqa");
			// The screen needs extras with a positive topicId or pcmId and closes at once
			// otherwise.
			if (topicId <= 0 && pcmId <= 0) {
				finish();
				return;
			}
		} else {
			finish();
			return;
		}
		setTitleBarText(
				getResources().
				getString(R.string.msg_commentreply), R.drawable.photo_handle_top_btn, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Without media the reply is text. Media with type "video" goes to
						// publishVideo, and any other media goes to publishPhoto.
						if (imageUri == null) {
							publish();
						} else if ("video".equals(type)) {
							publishVideo();
						} else {
							publishPhoto();
						}
					}
				});
		contentEdit = (EditText) findViewById(R.id.et_content);
		faceGrid1 = (GridView) findViewById(R.id.gv_pub_faces1);
		faceGrid2 = (GridView) findViewById(R.id.gv_pub_faces2);
		faceButton = (ImageView) findViewById(R.id.iv_image1);
		facePager = (ViewPager) findViewById(R.id.vp_face);
		faceLayout = (LinearLayout) findViewById(R.id.ll_huodong);
		cameraView = findViewById(R.id.v_camera);
		hiddenText = findViewById(R.id.tv_text1);
		hiddenText.setVisibility(View.GONE);
		compressToggle = findViewById(R.id.ib_zhaopianqiang1);
		headImage = (ImageView) findViewById(R.id.iv_head);
		contentEdit = (EditText) findViewById(R.id.et_content);
		// Loads the face list and the user's faces, with no loading indicator on first open.
		RequestFactory.loadFaceList()
				.execute(networkCallback);
		NetRequest request = RequestFactory
				.loadUserFaces(UserSession.getInstance().getUserId());
		request.execute(networkCallback);

		pageViews = new ArrayList();
		faceAdapter1 = new FaceGridAdapter(this);
		faceAdapter2 = new EmojiGridAdapter(this);

		faceGrid1.setAdapter(faceAdapter1);
		faceGrid2.setAdapter(faceAdapter2);

		cameraView.setOnClickListener(this);
		compressToggle.setOnClickListener(this);

		pageViews.add(faceGrid1);
		pageViews.add(faceGrid2);
		pagerAdapter = new FacePagerAdapter(pageViews);
		faceButton.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		faceGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last cell of each grid is the delete key. Any other position n in the first
				// grid inserts AppConfig.faceCodes[n] at the cursor.
				if (position == faceAdapter1.getCount() - 1) {
					deleteLastInput();
				} else {
					contentEdit.getEditableText().insert(contentEdit.getSelectionStart(),
							AppConfig.faceCodes[position]);
				}
			}
		});
		faceGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == faceAdapter2.getCount() - 1) {
					deleteLastInput();
				} else {
					// Emoji from the second grid are appended at the end of the text, not at the
					// cursor.
					contentEdit.append(String.valueOf(faceAdapter2.getItem(position)));
				}
			}
		});
		facePager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		thumbnail = null;
		pageViews = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While either face panel is visible, Back only closes the panels. super.onKeyDown is
		// skipped, so the screen stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& (facePager.getVisibility() == View.VISIBLE || faceLayout.getVisibility() == View.VISIBLE)) {
			hideFacePanels();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// New extras replace intentExtras, and a "uri" with its "type" becomes the media to
		// attach, with a thumbnail loaded for it.
		intentExtras = intent.getExtras();
		if (intentExtras != null) {
			imageUri = (Uri) intentExtras.getParcelable("uri");
			type = intentExtras.getString("type");
			loadThumbnail();
		}
	}
}
