/*
 * Loads the image named by the "uri" extra, shows it, and lets the user rotate it or pick one of
 * eleven named effects. Each effect tap stores the chosen name in currentEffect and calls
 * PGImageSDK with effectCallback. PGImageSDK is called with the key and GL surface view on every
 * resume, and PGImageSDK.b() is called on every pause, so these calls bracket the visible period.
 * saveBitmap writes the current bitmap as JPEG back to the URI it was loaded from and finishes
 * with that URI under "uri". A separate button offers an app download that runs through Downloader
 * on a DownloadThread behind a cancelable loading dialog, and installApk hands the finished file
 * to the package installer.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.Constants;
import com.jalnotia.view.LoadingDialog;
import com.jalnotia.net.download.DownloadListener;
import com.jalnotia.net.download.Downloader;
import com.jalnotia.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import us.pinguo.androidsdk.PGGLSurfaceView;
import us.pinguo.androidsdk.PGImageSDK;

public class PhotoHandleColorActivity extends BaseActivity implements
		DownloadListener {

	Bitmap bitmap;
	Uri outputUri;
	int pendingId;
	Downloader downloader;
	LoadingDialog loadingDialog;
	boolean destroyed;
	private View rotateButton;
	private View originButton;
	private View geteButton;
	private View liunianButton;
	private View fuguButton;
	private View rouheButton;
	private View pailideButton;
	private View fanhuangButton;
	private View langmanButton;
	private View qiuseButton;
	private View ruiseButton;
	private View camera360Layout;
	private View heibaiButton;

	private PGGLSurfaceView glSurfaceView = null;
	ImageView effectImageView = null;

	int imageWidth = 0;
	int imageHeight = 0;
	/**
	 * Holds an ARGB copy of the bitmap as loaded, with row stride imageWidth. A 1000×800 image
	 * needs 800,000 ints, about 3.2 MB. Rotation does not refresh this array or the sizes above.
	 */
	int[] pixels = null;

	String imagePath = null;
	/**
	 * Starts equal to effectNames[10], so tapping the original button first makes no SDK call.
	 */
	String currentEffect = "Normal";

	protected final void saveBitmap() {
		OutputStream outStream = null;
		try {
			outStream = getContentResolver().openOutputStream(outputUri);
			// At quality 100 this overwrites the source image at outputUri. The activity finishes
			// with the URI only when compress reports success; otherwise it stays open.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
				Bundle b = new Bundle();
				b.putParcelable("uri", outputUri);
				this.finishWithResult(RESULT_OK, b);
			}
		} catch (FileNotFoundException e) {
			// Only a target that cannot be opened is reported to the user; a false return from
			// compress shows nothing.
			Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
		} finally {
			if (outStream != null) {
				try {
					// Close failures are ignored because the outcome has already been decided.
					outStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	public final void onDownloadStatus(final int what) {
	}

	@Override
	public final void onDownloadProgress(final long progress) {

	}

	public final void installApk() {
		if (downloader != null) {
			// Acts only when a download exists and its path is non-empty.
			if (downloader.getFilePath().length() > 0) {
				Uri uri = Uri.fromFile(new File(downloader.getFilePath()));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The installer is opened with a file URI and the package archive MIME type under
				// request code 1. The loading dialog is dismissed once it is launched.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				startActivityForResult(intent, 1);
				if (loadingDialog != null) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
			}
		}
	}

	private final String downloadUrl = "https://www.camera360.com/download.php?os=android&v=sdk";

	protected final void downloadApk() {
		// The download folder under external storage is created on demand. Each file is named
		// "<millis>_new.apk", so repeated downloads get distinct names.
		File file = new File(Environment.getExternalStorageDirectory(),
				Constants.DOWNLOAD_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		File apkFile = new File(file, System.currentTimeMillis() + "_new.apk");
		downloader = new Downloader(apkFile.getAbsolutePath(), this);
		downloader.setUrl(downloadUrl);
		// The downloader and dialog are both assigned before the thread starts, because the cancel
		// listener and the confirm handler in onClick read them.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		loadingDialog.setLoadingText("Camera360下载中");
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				downloader.cancel();
				if (loadingDialog != null) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
			}
		});
		new DownloadThread(this).start();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.tv_orgin:
			// Each effect case compares its name with currentEffect and calls the SDK only on a
			// change, so repeated taps on the same button do nothing. The button-to-index mapping
			// is fixed by the order of effectNames.
			if (!effectNames[10].toString().equals(currentEffect)) {
				currentEffect = effectNames[10].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_gete:
			if (!effectNames[0].toString().equals(currentEffect)) {
				currentEffect = effectNames[0].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_rouhe:
			if (!effectNames[1].toString().equals(currentEffect)) {
				currentEffect = effectNames[1].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_heibai:
			if (!effectNames[2].toString().equals(currentEffect)) {
				currentEffect = effectNames[2].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_liunian:
			if (!effectNames[3].toString().equals(currentEffect)) {
				currentEffect = effectNames[3].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_pailide:
			if (!effectNames[4].toString().equals(currentEffect)) {
				currentEffect = effectNames[4].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_fanhuang:
			if (!effectNames[5].toString().equals(currentEffect)) {
				currentEffect = effectNames[5].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_langman:
			if (!effectNames[6].toString().equals(currentEffect)) {
				currentEffect = effectNames[6].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_fugu:
			if (!effectNames[7].toString().equals(currentEffect)) {
				currentEffect = effectNames[7].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_qiuse:
			if (!effectNames[8].toString().equals(currentEffect)) {
				currentEffect = effectNames[8].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.tv_ruise:
			if (!effectNames[9].toString().equals(currentEffect)) {
				currentEffect = effectNames[9].toString();
				PGImageSDK.a().a(effectCallback, true);
			}
			break;
		case R.id.ll_camera360:
			this.showConfirmDialog("下载Camera360", "全球一亿用户喜爱的手机摄影必备应用", getString(R.string.cancleBtn),
					"下载", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							downloadApk();
							// This works because downloadApk has just assigned loadingDialog.
							loadingDialog.setCanceledOnTouchOutside(true);
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			break;
		case R.id.iv_rotate:
			// The rotated bitmap replaces the field, so later saves and further rotations start
			// from it.
			bitmap = ImageUtils.rotateBitmap(bitmap, 90);
			effectImageView.setImageBitmap(bitmap);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_handle_color);
		setTitleBarText(
				getResources().getString(
						R.string.photo_handle_color), R.drawable.photo_handle_top_btn, new BackClickListener(this));
		Intent intent = getIntent();
		if (intent != null) {
			rotateButton = findViewById(R.id.iv_rotate);
			originButton = findViewById(R.id.tv_orgin);
			geteButton = findViewById(R.id.tv_gete);
			rouheButton = findViewById(R.id.tv_rouhe);
			heibaiButton = findViewById(R.id.tv_heibai);
			liunianButton = findViewById(R.id.tv_liunian);
			pailideButton = findViewById(R.id.tv_pailide);
			fanhuangButton = findViewById(R.id.tv_fanhuang);
			langmanButton = findViewById(R.id.tv_langman);
			fuguButton = findViewById(R.id.tv_fugu);
			qiuseButton = findViewById(R.id.tv_qiuse);
			ruiseButton = findViewById(R.id.tv_ruise);
			camera360Layout = findViewById(R.id.ll_camera360);
			
			glSurfaceView = (PGGLSurfaceView) findViewById(R.id.effect_surface_view);
			effectImageView = (ImageView) findViewById(R.id.effect_image_view);

			rotateButton.setOnClickListener(this);
			originButton.setOnClickListener(this);
			geteButton.setOnClickListener(this);
			rouheButton.setOnClickListener(this);
			heibaiButton.setOnClickListener(this);
			liunianButton.setOnClickListener(this);
			pailideButton.setOnClickListener(this);
			fanhuangButton.setOnClickListener(this);
			langmanButton.setOnClickListener(this);
			fuguButton.setOnClickListener(this);
			qiuseButton.setOnClickListener(this);
			ruiseButton.setOnClickListener(this);
			camera360Layout.setOnClickListener(this);

			// pendingId is read from extras only when that bundle exists; otherwise it stays 0.
			if (extras != null) {
				pendingId = extras.getInt("id");
			}
			// The "uri" extra is required, since outputUri is dereferenced at once, and saveBitmap
			// later writes to the same URI.
			outputUri = intent.getParcelableExtra("uri");
			imagePath = outputUri.getPath();
			try {
				bitmap = ImageUtils.loadBitmap(this, outputUri.toString());
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();
				pixels = new int[imageWidth * imageHeight];
				bitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth,
						imageHeight);
				effectImageView.setImageBitmap(bitmap);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		bitmap = null;
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back pressed while the download dialog is showing cancels the download and closes
			// the dialog. The key still goes to the base handler, so it also does its usual work.
			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					if (downloader != null) {
						downloader.cancel();
					}
					loadingDialog.dismiss();
					return super.onKeyDown(keyCode, event);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent ends this screen rather than loading another image.
		finish();
	}

	/**
	 * Constructed with this activity and passed to every effect call in onClick.
	 */
	private final us.pinguo.androidsdk.c effectCallback = new EffectCallback(this);
	/**
	 * Indices 0 to 9 belong to the ten effect buttons, and index 10, "Normal", belongs to the
	 * original button.
	 */
	CharSequence[] effectNames = { "C360_Skin_SoftWhitening",
			"C360_Skin_Sweet", "C360_LightColor_Lighting0", "C360_LOMO_Film",
			"C360_LOMO_Recall", "C360_LOMO_Leaf", "C360_Enhance_Night",
			"C360_Retro_Hazy", "C360_HDR_Soft", "C360_Old_BackTo1839",
			"Normal" };
	private String encodedKey = "YOUR_PGIMAGESDK_KEY";

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the PGImageSDK call in onResume.
		PGImageSDK.b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Runs on every resume with the key and surface view. Any exception is caught and
			// ignored, so the screen still opens.
			PGImageSDK.a(this, encodedKey, glSurfaceView);
		} catch (Exception e) {
		}
	}

	Handler handler = new MessageHandler(this);
}
