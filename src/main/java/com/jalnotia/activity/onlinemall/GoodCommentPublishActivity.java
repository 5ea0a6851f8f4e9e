/*
 * Screen for writing a product review with a star rating and up to nine photos, which it hands
 * back to the order screen that opened it. onCreate clears the shared CameraImageManager
 * selections and binds the views; photos come in through onNewIntent, either as a batch from the
 * album or as a single "uri", and each passes through addPhotoItem. Publishing without a photo
 * writes the text into UserSession and returns straight to MyOrderActivity or
 * MyOrderDetailActivity, depending on "from". With a photo, PublishTask first compresses large
 * files off the UI thread and then does the same hand-off, adding the photo uri. A camera capture
 * (2001) is forwarded to the photo editor screen.
 */
package com.jalnotia.activity.onlinemall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.photohandler.PhotoShowItem;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

public class GoodCommentPublishActivity extends BaseActivity {

	HorizontalScrollView	photoScroll;

	LinearLayout                         photoContainer;

	/**
	 * Set to the first album image or to the single incoming uri; while it is non-null, publishing
	 * takes the photo path.
	 */
	private Uri		photoUri;
	private Bitmap	thumbnail;

	View	addPhotoButton;
	TextView	addPhotoText;

	RatingBar	ratingBar;
	private View	publishButton;
	private EditText	contentInput;
	private TextView nameText;
	private ImageView	iconView;
	
	private boolean fromOrder;
	
	private String orderId;
	private String goodId;
	private String nickname;
	private String icon;
	
	/**
	 * Longer reviews are cut to this many characters plus "...", so a 45-character review gets a
	 * 33-character title.
	 */
	private int maxTitleLength = 30;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_goodcomment);
		setTitleBar(getString(R.string.expertdetail_commentnotice8));
		// Set while this screen exists and reset to 0 in onDestroy.
		UserSession.getInstance().publishPageFlag = 1;
		
		if (myBundle != null) {
			fromOrder = myBundle.getBoolean("from");
			orderId = myBundle.getString("id");
			goodId = myBundle.getString("goodId");
			nickname = myBundle.getString("nickname");
			icon = myBundle.getString("icon");
			
			// The shared selections are emptied on each open, so photos from earlier screens do
			// not count toward the nine.
			CameraImageManager.getInstance().selectedImages.clear();
			CameraImageManager.getInstance().albumImages.clear();
			
			ratingBar = (RatingBar) findViewById(R.id.ratingbar);
			contentInput = (EditText) findViewById(R.id.et_content);
			nameText =(TextView) findViewById(R.id.tv_name);
			publishButton = findViewById(R.id.ll_publish);
			iconView = (ImageView) findViewById(R.id.iv_icon);
			
			photoContainer = (LinearLayout) findViewById(R.id.ll_photo);
			addPhotoButton = findViewById(R.id.rl_add);
			addPhotoText = (TextView) findViewById(R.id.tv_add);
			photoScroll = (HorizontalScrollView) findViewById(R.id.hs_scrollview1);
			
			ImageUtils.displayImage(this, iconView, icon, tag);
			nameText.setText(nickname);
			
			ratingBar.setOnRatingBarChangeListener(new CommentRatingListener(this));
			
			publishButton.setOnClickListener(this);
		
			addPhotoButton.setOnClickListener(this);
			
		} else {
			// Without a bundle the screen closes and the views are never bound.
			finish();
		}
	}

	/**
	 * A photo view and its ImageItem are always added together; the add button hides when the
	 * selection reaches exactly 9.
	 */
	private void addPhotoItem(PhotoShowItem p , final ImageItem item) {
		photoContainer.addView(p);
		CameraImageManager.getInstance().selectedImages.add(item);
		p.delView.setOnClickListener(new PhotoItemClickListener(this,p,item));
		if (CameraImageManager.getInstance().selectedImages.size() == 9) {
			addPhotoButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new extras replace myBundle, so the "capturepath" fallback in onActivityResult later
		// reads from these extras.
		myBundle = intent.getExtras();
		if (myBundle != null) {
			photoUri = myBundle.getParcelable("uri");
			// "album" is 0 when absent, so any intent without it takes the single-uri branch.
			int type = myBundle.getInt("album");
			if (type > 0) {
				for (int i = 0; i < CameraImageManager.getInstance().albumImages.size(); i++) {
					if(i == 0){
						// The first album image becomes photoUri, replacing any "uri" extra, so an
						// album batch always selects the photo path.
						photoUri = Uri.fromFile(new File(CameraImageManager.getInstance().albumImages.get(0).getImagePath()));
					}
					ImageItem item = CameraImageManager.getInstance().albumImages.get(i);
					PhotoShowItem p = new PhotoShowItem(GoodCommentPublishActivity.this, null);
					if (CameraImageManager.getInstance().albumImages.get(i).thumbnailPath != null) {
						ImageUtils.displayImage(GoodCommentPublishActivity.this, p.photo, "file://"
								+ CameraImageManager.getInstance().albumImages.get(i).thumbnailPath,tag);
					} else {
						ImageUtils.displayImage(GoodCommentPublishActivity.this, p.photo, "file://"
								+ CameraImageManager.getInstance().albumImages.get(i).getImagePath(),tag);
					}
					addPhotoItem(p, item);
				}
				// Message 0 goes to CommentPublishHandler after 100 ms.
				handler.sendEmptyMessageDelayed(0, 100L);

			} else {
				if (photoUri != null) {
					try {
						// Decoded with a 60dp by 60dp target size, converted to pixels.
						thumbnail = ImageUtils.decodeBitmap(this,
								photoUri.toString(),
								(int) DensityUtils.dip2px(60f), (int) DensityUtils.dip2px(60f));
						PhotoShowItem p = new PhotoShowItem(GoodCommentPublishActivity.this, null);
						p.photo.setImageBitmap(thumbnail);
						ImageItem item = new ImageItem();
						item.width = thumbnail.getWidth();
						item.height = thumbnail.getHeight();
						item.setImagePath(ImageUtils.getPath(photoUri));
						addPhotoItem(p, item);
						
						handler.sendEmptyMessageDelayed(0, 100L);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}

			}

		}

	}

	
	
	
	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case R.id.rl_add:
			PhotoPicker.getInstance().showPicker(this, 2);
			break;
			
		case R.id.ll_publish:
			// While a publish is in progress, a second tap only shows a notice.
			if(UserSession.getInstance().isPublishing){
					showToast(getString(R.string.onlinemall_notice5));
				} else {
					String content = contentInput.getText().toString().trim();
					if (TextUtils.isEmpty(content)) {
						showAlertDialog(getString(R.string.onlinemall_notice7), getString(R.string.gate_ok),
								null);
					} else {
						// Text-only path: no photo, so publishUri is cleared and the type is
						// "tiezi".
						if (photoUri == null) {
							//发布
							if(contentInput.getText().toString().length() > maxTitleLength){
							    UserSession.getInstance().publishTitle = contentInput.getText().toString().substring(0,maxTitleLength)+"...";
							} else {
								UserSession.getInstance().publishTitle = contentInput.getText().toString();
							}
							UserSession.getInstance().publishContent = contentInput.getText().toString();
							UserSession.getInstance().publishType = "tiezi";
							UserSession.getInstance().publishUri = null;
							
							Bundle bundle = new Bundle();
							bundle.putString("id", orderId);
							bundle.putString("goodId", goodId);
							// The rating is scaled by 10, so 3.5 stars becomes 35.0.
							bundle.putFloat("num", ratingBar.getRating() * 10.0F);
							
							// "from" decides which UserSession fields are set and which screen is
							// brought back.
							if(fromOrder){
								UserSession.getInstance().needPublishComment = true;
								UserSession.getInstance().commentContent = UserSession.getInstance().publishContent;
								qBackToActivity(MyOrderActivity.class, bundle);
							} else {
								UserSession.getInstance().reviewPending = true;
								UserSession.getInstance().reviewType = UserSession.getInstance().publishType;
								UserSession.getInstance().reviewContent = UserSession.getInstance().publishContent;
								qBackToActivity(MyOrderDetailActivity.class, bundle);
							}
							
						} else 
							new PublishTask().execute();
					}
				}	
			break;
			
		}
	}

	/**
	 * Compresses oversized selected photos in the background, then hands the review to the target
	 * screen on the UI thread.
	 */
	final class PublishTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			showProgressBar();
		}

		@Override
		protected final Void doInBackground(Void... params) {
			// Rewrites image paths in the shared selection list in place, from the background
			// thread.
			for (int i = 0; i < CameraImageManager.getInstance().selectedImages.size(); i++) {
				File f = new File(CameraImageManager.getInstance().selectedImages.get(i).getImagePath());
				// Images larger than 2 MB are compressed before publishing
				if (f.exists() && f.length() > 2097152L) {
					Uri u = Uri.fromFile(f);
					String path = PhotoPicker.getInstance().compressImage(u, GoodCommentPublishActivity.this);
					// If compression returns no path, the original path is kept.
					if(path != null){
						CameraImageManager.getInstance().selectedImages.get(i).setImagePath(path);
					}
				}
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			closeProgress();
			try {
				// Only photoUri's file name is checked: "a.jpg" splits into 2 parts and passes,
				// while "photo" or "a." gives 1 part and shows the error toast. Any exception,
				// such as a null photoUri, is caught and logged.
				File f = new File(photoUri.getPath());
				String[] ext = f.getName().split("\\.");
				if (ext != null && ext.length >= 2) {
					if(contentInput.getText().toString().length() > maxTitleLength){
					    UserSession.getInstance().publishTitle = contentInput.getText().toString().substring(0,maxTitleLength)+"...";
					} else {
						UserSession.getInstance().publishTitle = contentInput.getText().toString();
					}
					UserSession.getInstance().publishContent = contentInput.getText().toString();
					UserSession.getInstance().publishType = "photo";
					UserSession.getInstance().publishUri = photoUri;
					
					Bundle bundle = new Bundle();
					bundle.putString("id", orderId);
					bundle.putString("goodId", goodId);
					bundle.putFloat("num", ratingBar.getRating() * 10.0F);
					
					if(fromOrder){
						UserSession.getInstance().needPublishComment = true;
						UserSession.getInstance().commentContent = UserSession.getInstance().publishContent;
						UserSession.getInstance().commentImageUri = photoUri;
						qBackToActivity(MyOrderActivity.class, bundle);
					} else {
						UserSession.getInstance().reviewPending = true;
						UserSession.getInstance().reviewType = UserSession.getInstance().publishType;
						UserSession.getInstance().reviewContent = UserSession.getInstance().publishContent;
						UserSession.getInstance().photoUri = photoUri;
						qBackToActivity(MyOrderDetailActivity.class, bundle);
					}
					
				} else {
					showToast("文件格式有误");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds this activity; its pending messages are removed in onDestroy.
	 */
	private Handler	handler	= new CommentPublishHandler(this);

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the picker singleton has lost the capture uri, it is read from "capturepath" in
		// myBundle before opening the editor with type 14.
		if (requestCode == 2001 && resultCode == RESULT_OK) {
			Bundle b = new Bundle();
			if (PhotoPicker.getInstance().captureUri == null) {
				PhotoPicker.getInstance().captureUri = (Uri) myBundle.getParcelable("capturepath");
			}
			b.putParcelable("uri", PhotoPicker.getInstance().captureUri);
			b.putInt("type", 14);
			qStartActivity(PhotoHandleColorOriginActivity.class, b);
		} 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserSession.getInstance().publishPageFlag = 0;
			thumbnail = null;
			photoUri = null;
			if (handler != null)
				handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the pending capture uri in the saved state under the key that onActivityResult
		// falls back to.
		outState.putParcelable("capturepath", PhotoPicker.getInstance().captureUri);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
	
	}
}
