/*
 * Shows the photo named by the "uri" extra and lets the user rotate it, send it to the crop
 * screen, or confirm it. The bitmap field is the shared working copy: onCreate loads it, rotation
 * replaces it, a crop result re-reads it from the file the crop screen wrote, and the sure button
 * writes it back as a JPEG to the same uri. A publish screen chosen by the flags from the extras
 * follows, and a user who is not logged in gets a login prompt instead, with nothing written.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.gate.EventPublishFileActivity;
import com.jalnotia.activity.group.TieziPublishActivity;
import com.jalnotia.activity.lingyang.LingYangPublishActivity;
import com.jalnotia.activity.mall.MallPublishActivity;
import com.jalnotia.activity.mytimelist.MyTimePublishActivity;
import com.jalnotia.activity.onlineqa.OnlineQAPublishActivity;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.net.download.FileDownloader;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.session.UserSession;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import us.pinguo.androidsdk.PGImageSDK;

/**
 * @brief 照片编辑的色彩调节
 * 
 */
public class PhotoHandleColorOriginActivity extends BaseActivity {
	private ImageView imageView = null;
	private int imageWidth = 0;
	private int imageHeight = 0;
	private int[] pixels = null;
	private Bitmap bitmap;
	Uri imageUri;
	private String imagePath = null;
	private int userId;
	boolean isTiezi;
	private boolean isTieziComment;
	private boolean isMyTime;
	private boolean showMyTimeFlag;
	private boolean isOnlineQA;
	private boolean isEvent;
	private View rotateButton;
	private View backButton;
	private View sureButton;
	private View cropTextButton;
	/**活动的id*/
	private int eventId;
	private FileDownloader requestHandler;
	private boolean destroyed;

	boolean isLingYang;
	private boolean isMall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_handle_color_origin);
		// Missing keys read as 0 or false, so a caller that sets no flag ends on the default
		// publish screen.
		if (extras != null) {
			imageUri = extras.getParcelable("uri");
			userId = extras.getInt("id");
			isTiezi = extras.getBoolean("tiezi");
			isMyTime = extras.getBoolean("mytime");
			isTieziComment = extras.getBoolean("tiezicomment");
			showMyTimeFlag = extras.getBoolean("ismytime");
			isOnlineQA = extras.getBoolean("onlineqa");
			isLingYang = extras.getBoolean("isLingYang");
			isEvent = extras.getBoolean("isEvent");
			eventId = extras.getInt("eventId");
			isMall = extras.getBoolean("mall");
		} else {
			finish();
			return;
		}

		rotateButton = findViewById(R.id.iv_rotate);
		imageView = (ImageView) findViewById(R.id.effect_image_view);
		backButton = findViewById(R.id.iv_back);
		sureButton = findViewById(R.id.iv_sure);
		cropTextButton = findViewById(R.id.tv_text1);

		rotateButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		cropTextButton.setOnClickListener(this);

		// finish only schedules the close, so the return is what stops onCreate here.
		if (imageUri == null) {
			finish();
			return;
		}
		imagePath = imageUri.getPath();

		// A null bitmap closes the activity. An OutOfMemoryError or
		// IOException instead leaves it open with bitmap and pixels still null.
		try {
			bitmap = ImageUtils.loadBitmap(PhotoHandleColorOriginActivity.this, imageUri.toString());

			if (null != bitmap) {
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();
				// The copy holds width times height ints, for example 3,000,000 for a 2000 by 1500
				// photo, about 12 MB besides the bitmap, and an allocation of that size can throw
				// the OutOfMemoryError caught below.
				pixels = new int[imageWidth * imageHeight];
				bitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
				imageView.setImageBitmap(bitmap);
			} else {
				finish();
			}
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Frees the pixel memory of whichever bitmap is current, whether loaded, rotated or
		// re-read after a crop.
		if (null != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a progress dialog shows, Back cancels the pending download if there is one and
		// dismisses the dialog. The key still goes to the base class afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog != null && progressDialog.isShowing()) {
			if (requestHandler != null) {
				requestHandler.cancel();
			}

			progressDialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		// 1111 is the request code used to launch the crop screen. That screen returns RESULT_OK
		// with the uri after writing the crop, and its failure path returns 1111 as the result
		// code, which this check ignores.
		case 1111:
			if (resultCode == RESULT_OK && intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					imageUri = extras.getParcelable("uri");
					try {
						imagePath = imageUri.getPath();
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// The cropped file is decoded straight from the uri's path with default
						// options, and decodeFile fills outWidth and outHeight to match the result
						// since no sampling is set. A null decode keeps the previous bitmap and
						// pixels.
						Bitmap decoded = BitmapFactory.decodeFile(imagePath, opts);
						if (decoded == null) {
							break;
						}
						bitmap = decoded;
						imageWidth = opts.outWidth;
						imageHeight = opts.outHeight;
						pixels = new int[imageWidth * imageHeight];
						bitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
						imageView.setImageBitmap(bitmap);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PGImageSDK.b();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_rotate:
			// Only the bitmap and the view change here: imageWidth, imageHeight and pixels keep
			// their earlier values, and the file at the uri stays as it was until the sure button
			// writes it.
			bitmap = ImageUtils.rotate(bitmap, 90);
			imageView.setImageBitmap(bitmap);
			break;
		case R.id.tv_text1:
			Bundle bunde = new Bundle();
			bunde.putParcelable("uri", imageUri);
			// The crop screen uses these dimensions for its second ratio tab, and without a usable
			// bitmap it is not opened.
			if(bitmap != null && bitmap.isRecycled() == false){
				bunde.putInt("width", bitmap.getWidth());
				bunde.putInt("height", bitmap.getHeight());
			}else{
				break;
			}
			ActivityLauncher.launchForResult(this, PhotoHandleCropActivity.class, bunde, 1111);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_sure:
			UserSession.getInstance();
			if (UserSession.isLoggedIn()){
				Bundle bun = null;
				if (bitmap == null) {
					break;
				}
				try {
					// Overwrites the image at the uri itself at JPEG quality 100. The finally
					// closes the stream even if compress throws.
					OutputStream out = getContentResolver().openOutputStream(imageUri);
					boolean written;
					try {
						written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} finally {
						out.close();
					}
					if (written) {
						bun = new Bundle();
						bun.putParcelable("uri", imageUri);
						// The uri becomes this screen's result before a publish screen is started.
						ActivityLauncher.returnResult(PhotoHandleColorOriginActivity.this, RESULT_OK, bun);
					}

				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
				// This runs unless opening or closing the file failed. The first true flag picks the
				// publish screen, so the order of the checks sets their priority. Only the event
				// screen receives eventId, and only the default screen receives ismytime.
				bun = new Bundle();
				bun.putParcelable("uri", imageUri);
				bun.putInt("id", userId);
				if (isTiezi) {
					ActivityLauncher.launch(this, TieziPublishActivity.class, bun);
				} else if (isTieziComment) {
					// By name: the comment screen, the only one that sets this flag, is not in the build.
					startActivity(new Intent().setClassName(this, "com.jalnotia.activity.group.CommentPublishActivity").putExtras(bun));
				} else if (isMyTime) {
					ActivityLauncher.launch(this, MyTimePublishActivity.class, bun);
				} else if (isOnlineQA) {
					ActivityLauncher.launch(this, OnlineQAPublishActivity.class, bun);
				} else if (isEvent) {
					bun.putInt("eventId", eventId);
					openActivity(EventPublishFileActivity.class, bun);
				} else if (isLingYang) {
					openActivity(LingYangPublishActivity.class, bun);
				} else if (isMall) {
					ActivityLauncher.launch(this, MallPublishActivity.class, bun);
				} else {
					bun.putBoolean("ismytime", showMyTimeFlag);
					openActivity(PublishFileActivity.class, bun);
				}
			}else {
				// When the session is not logged in, nothing is written and a confirm dialog
				// offers cancel or quick login.
				showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn), getString(R.string.login_quick),
						new LoginCancelListener(this), new QuickLoginListener(this));
			}
			break;
		default:
			break;
		}
	}
}
