/*
 * Lets the user rate a goods item, write text and attach a photo or video, then hands the result
 * to other screens through UserSession. The camera view opens a picker. Results with codes 2000
 * and 2001 send the helper's captured uri to PhotoHandleColorOriginActivity. An intent later
 * delivered to onNewIntent with a "uri" extra sets the photo, while codes 5445 and 5446 set a
 * video. updateMediaPreview shows a thumbnail in both cases. submit picks a text, photo or video
 * publish, and each writes to UserSession and returns to MyTimeListActivity in my-time mode or
 * MallDetailActivity otherwise.
 */
package com.jalnotia.activity.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * 发布享用记录
 * 
 */
public class MallPublishActivity extends BaseActivity {

	/**
	 * Set from "ismytime"; it changes the title, shows the goods row and hint, skips the length
	 * check in submit and chooses the return screen.
	 */
	boolean fromMyTime;
	private RatingBar ratingBar;
	EditText contentEdit;
	/**
	 * Goods id from the bundle; stored as UserSession.mallGoodsId in my-time mode only.
	 */
	private int goodId;
	private ImageView headImage;
	/**
	 * Preview thumbnail; publishPhoto also takes the uploaded width and height from it and refuses
	 * to publish without it.
	 */
	private Bitmap thumbBitmap;
	private View cameraView;
	private TextView nameText;
	private ImageView goodImage;
	private String iconUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_publish_record);

		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		contentEdit = (EditText) findViewById(R.id.et_content);
		headImage = (ImageView) findViewById(R.id.iv_head);
		goodImage = (ImageView) findViewById(R.id.iv_good);
		nameText = (TextView) findViewById(R.id.tv_name);
		cameraView = findViewById(R.id.v_camera);
		goodsLayout = findViewById(R.id.ll_goods);

		// Default title; my-time mode replaces it before the title bar is set.
		titleText = getString(R.string.mall_detail_comment);

		// 时光传记 ：名称、图标、id
		if (myBundle != null) {
			fromMyTime = myBundle.getBoolean("ismytime", false);
			String goodName = myBundle.getString("name");
			iconUrl = myBundle.getString("icon");
			goodId = myBundle.getInt("id");
			if (fromMyTime) {
				titleText = getString(R.string.mall_jilut);
				goodsLayout.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(iconUrl, goodImage);
				nameText.setText(goodName);
			}
		}

		// The hint is formatted with UserSession.recordHintNumber, using a different string in
		// each mode.
		if (fromMyTime) {
			contentEdit.setHint(String.format(getString(R.string.mall_jilut_hint),
					UserSession.getInstance().recordHintNumber));
		} else {
			contentEdit.setHint(String.format(getString(R.string.mall_record_hint),
					UserSession.getInstance().recordHintNumber));
		}

		setTitleBar(titleText, R.drawable.photo_handle_top1, new PublishSubmitListener(this));

		cameraView.setOnClickListener(this);
	}

	private String titleText;
	private View goodsLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_camera:
			ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(this, 0);
			break;

		default:
			break;
		}
	}

	/**
	 * Set only by the video branch of updateMediaPreview; publishVideo hands it to
	 * VideoUploadManager.
	 */
	String videoPath = null;
	/**
	 * Minimum trimmed text length of 6 characters, checked in submit outside my-time mode.
	 */
	private final int maxLength = 6;
	/**
	 * Null means a text-only publish; otherwise mediaType "video" marks a video and null marks a
	 * photo.
	 */
	Uri mediaUri;
	String mediaType;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.thumbBitmap = null;
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resultData) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the bundle and reads only "uri". mediaType is reset, as this uri is a photo.
		myBundle = intent.getExtras();
		if (myBundle != null) {
			mediaUri = (Uri) myBundle.getParcelable("uri");
			mediaType = null;
			this.updateMediaPreview();
		}
	}

	private void updateMediaPreview() {
		// For a video, a 40dp square thumbnail is made from the returned path only when that path
		// is not null.
		if ("video".equals(mediaType) && this.mediaUri != null) {
			try {
				this.videoPath = com.iqiyi.sdk.android.vcop.c.a.a(this, this.mediaUri);
				if (this.videoPath != null) {
					Bitmap thumb = ImageUtils.scaleAndCrop(
							ImageUtils.getVideoThumbnail(this, this.getContentResolver(), this.videoPath),
							(int) MiscUtils.dpToPx(40), (int) MiscUtils.dpToPx(40));
					this.thumbBitmap = thumb;
					this.headImage.setImageBitmap(this.thumbBitmap);

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (mediaUri != null) {
			Bitmap thumb;
			try {
				thumb = ImageUtils.loadBitmap(this, this.mediaUri.toString(),
						(int) MiscUtils.dpToPx(50), (int) MiscUtils.dpToPx(50));
				this.thumbBitmap = thumb;
				this.headImage.setImageBitmap(this.thumbBitmap);
			} catch (final OutOfMemoryError oom) {
				oom.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2000: {
			if (resultCode == RESULT_OK && data != null) {
				// A null result uri ends the handling here.
				Uri _data = data.getData();

				if (_data == null) {
					return;
				}

				ImagePickerHelper.getInstance().copyImageToAlbum(_data);

				// The helper's captureUri, not the returned uri, is what goes on to
				// PhotoHandleColorOriginActivity with type 7.
				if (null != ImagePickerHelper.getInstance().captureUri) {
					Bundle extras = new Bundle();
					extras.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
					extras.putInt("type", 7);
					qStartActivity(PhotoHandleColorOriginActivity.class, extras);
				}
			}
		}
			break;
		case 2001: {
			// This case forwards captureUri on RESULT_OK without checking the returned intent.
			if (resultCode == RESULT_OK) {
				Bundle extras = new Bundle();
				extras.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
				extras.putInt("type", 7);
				qStartActivity(PhotoHandleColorOriginActivity.class, extras);
			}
		}
			break;
		case 5445:
		// Both codes carry a video uri in the result intent.
		case 5446: {
			if (resultCode == RESULT_OK && data != null) {
				mediaUri = data.getData();
				mediaType = "video";
				updateMediaPreview();
			}
		}
			break;

		default:
			break;
		}
	}

	/**
	 * 按有无图片或视频选择发布方式，非时光传记时内容不得少于最小长度
	 */
	static void submit(MallPublishActivity activity) {
		// My-time mode has no length check, so an empty text-only publish passes.
		if (activity.fromMyTime) {
			if (activity.mediaUri == null) {
				activity.publishComment();
			} else if ("video".equals(activity.mediaType) && activity.mediaUri != null
					&& activity.videoPath != null) {
				activity.publishVideo();
			} else if (activity.mediaUri != null) {
				activity.publishPhoto();
			}
		} else if (activity.contentEdit.getText().toString().trim() != null
				&& activity.contentEdit.getText().toString().trim().length() >= activity.maxLength) {
			if (activity.mediaUri == null) {
				activity.publishComment();
			} else if ("video".equals(activity.mediaType) && activity.mediaUri != null
					&& activity.videoPath != null) {
				activity.publishVideo();
			} else if (activity.mediaUri != null) {
				activity.publishPhoto();
			}
		} else {
			activity.showToast(activity.getString(R.string.mall_comment_publish_notice));
		}
	}

	/**
	 * 文字评论
	 */
	final void publishComment() {
		// The rating is truncated to an int, e.g. 3.5 stars becomes 3.
		UserSession.getInstance().publishRate = (int) ratingBar.getRating();
		UserSession.getInstance().publishContent = contentEdit.getText().toString();
		UserSession.getInstance().publishType = "comment";
		// Clearing the uri keeps an earlier photo in UserSession from being reused for a text
		// publish.
		UserSession.getInstance().publishPicUri = null;

		// The two modes differ only in which UserSession fields are set and which screen is
		// brought back.
		if (fromMyTime) {
			UserSession.getInstance().myTimePublishType = 3;
			UserSession.getInstance().needPublish = true;
			UserSession.getInstance().publishMediaType = UserSession.getInstance().publishType;
			UserSession.getInstance().mallGoodsId = goodId;
			qBackToActivity(MyTimeListActivity.class, null);
		} else {
			UserSession.getInstance().publishPending = true;
			qBackToActivity(MallDetailActivity.class, null);
		}
	}

	/**
	 * 图片
	 */
	final void publishPhoto() {
		try {
			// The extension is the last dot-separated part of the file name, e.g. "IMG_1.jpg"
			// gives "jpg". A name without a dot, or a preview that failed to load, is rejected.
			String[] arr = new File(mediaUri.getPath()).getName().split("\\.");
			if (arr == null || arr.length < 2 || thumbBitmap == null) {
				showToast("文件格式有误");
				return;
			}

			UserSession.getInstance().publishRate = (int) ratingBar.getRating();
			UserSession.getInstance().publishContent = contentEdit.getText().toString();
			UserSession.getInstance().publishType = "photo";
			// These are the preview bitmap's sizes from updateMediaPreview.
			UserSession.getInstance().picWidth = UserSession.getInstance().photoWidth = thumbBitmap.getWidth();
			UserSession.getInstance().picHeight = UserSession.getInstance().photoHeight = thumbBitmap.getHeight();
			UserSession.getInstance().fileExtension = UserSession.getInstance().photoSuffix = arr[arr.length - 1];
			UserSession.getInstance().publishPicUri = UserSession.getInstance().photoUri = mediaUri;

			if (fromMyTime) {
				UserSession.getInstance().myTimePublishType = 3;
				UserSession.getInstance().needPublish = true;
				UserSession.getInstance().publishMediaType = UserSession.getInstance().publishType;
				UserSession.getInstance().mallGoodsId = goodId;
				qBackToActivity(MyTimeListActivity.class, null);
			} else {
				UserSession.getInstance().publishPending = true;
				qBackToActivity(MallDetailActivity.class, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 视频
	 */
	final void publishVideo() {
		UserSession.getInstance().publishRate = (int) ratingBar.getRating();
		UserSession.getInstance().publishContent = contentEdit.getText().toString();
		UserSession.getInstance().publishType = "video";

		// Only the path is handed to VideoUploadManager. UserSession.publishPicUri is left unchanged.
		VideoUploadManager.getInstance().videoPath = videoPath;

		// My-time mode also records goodId and the publish type before returning to
		// MyTimeListActivity.
		if (fromMyTime) {
			UserSession.getInstance().myTimePublishType = 3;
			UserSession.getInstance().needPublish = true;
			UserSession.getInstance().publishMediaType = UserSession.getInstance().publishType;
			UserSession.getInstance().mallGoodsId = goodId;
			qBackToActivity(MyTimeListActivity.class, null);
		} else {
			UserSession.getInstance().publishPending = true;
			qBackToActivity(MallDetailActivity.class, null);
		}
	}

}
