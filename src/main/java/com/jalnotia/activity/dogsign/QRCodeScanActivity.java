/*
 * Reads QR codes from the camera preview or from a picked image file, sends the text to the server
 * to parse, and routes on the reply. onResume sets the decode formats and framing size, then opens
 * the camera at once or waits for surfaceCreated. onPause stops the capture handler, decode
 * thread, timer and camera driver in that order. Decoded results reach handleDecode, which marks
 * result points on a supplied bitmap and fires QRCODEPARSE. onMsgResponse then opens the bind,
 * detail, manager or web screens or a dialog, by login flag, type and status, and restarts the
 * preview for outcomes that stay here.
 */
package com.jalnotia.activity.dogsign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.dogsign.QRCodeParse;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.BitmapLuminanceSource;
import com.jalnotia.utils.camera.CameraManager;
import com.jalnotia.utils.camera.CaptureActivityHandler;
import com.jalnotia.utils.camera.DecodeThread;
import com.jalnotia.utils.camera.InactivityTimer;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.dogsign.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class QRCodeScanActivity extends BaseActivity implements SurfaceHolder.Callback {
	
	/**
	 * Path of the image picked in onActivityResult. It is set just before message 700 is posted to
	 * scanHandler, and it is package-visible.
	 */
	String imagePath;
	private ViewfinderView viewfinderView;
	/**
	 * Whether the preview surface exists. onResume uses it to choose between opening the camera
	 * now and registering for surfaceCreated; onPause uses it to decide whether to remove that
	 * callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private QRCodeParse parseResult;
	private CaptureActivityHandler captureHandler;
	/**
	 * Message id posted to scanHandler once a picked image's path is known.
	 */
	private final int scanMessageId = 700;
	/**
	 * Holds the downsampled picture from the latest decodeImageFile call.
	 */
	private Bitmap previewBitmap;
	private InactivityTimer inactivityTimer;
	private DecodeThread decodeThread;
	private SurfaceHolder surfaceHolder;
	private CameraManager cameraManager;
	private SurfaceView surfaceView;

	private Handler scanHandler = new QRCodeScanHandler(this);
	
	/**
	 * Only these metadata types are gathered into text in handleDecode; all others are skipped.
	 */
	private static final Collection<ResultMetadataType> displayedMetadataTypes = EnumSet.of(
			ResultMetadataType.ISSUE_NUMBER, ResultMetadataType.SUGGESTED_PRICE,
			ResultMetadataType.ERROR_CORRECTION_LEVEL, ResultMetadataType.POSSIBLE_COUNTRY);

	/**
	 * Draws a line between two result points, each scaled by scaleFactor so points found on the
	 * decoded image land on the bitmap's scale. Nothing is drawn if either point is null.
	 */
	private static void drawResultLine(Canvas canvas, Paint paint, ResultPoint a, ResultPoint b, float scaleFactor) {
		if (a != null && b != null) {
			canvas.drawLine(scaleFactor * a.getX(), scaleFactor * a.getY(), scaleFactor * b.getX(), scaleFactor * b.getY(), paint);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_scan);
		setTitleBar(getString(R.string.qrcode_scan_title), getString(R.string.share_my_photos), new QRCodeTitleListener(this));
		surfaceView = (SurfaceView) findViewById(R.id.sv_preview);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		hasSurface = false;
		// These helpers are created once per activity; onResume and onPause start and stop them on
		// every cycle.
		decodeThread = new DecodeThread(this);
		inactivityTimer = new InactivityTimer(this);
	    cameraManager = new CameraManager(getApplication());
	}
		
	/** The picture of the file, read through a buffered stream; null when it cannot be read. */
	private static android.graphics.Bitmap decodeFile(String path, BitmapFactory.Options options) {
		java.io.InputStream in = null;
		try {
			in = new java.io.BufferedInputStream(new java.io.FileInputStream(path));
			// When options has inJustDecodeBounds set, this returns null and only fills the size
			// fields of options.
			return BitmapFactory.decodeStream(in, null, options);
		} catch (java.io.IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ignored) {
				}
			}
		}
	}

	/**
	 * Decodes a QR code from an image file in two passes: the first reads only the height, the
	 * second decodes the file downsampled. Only the QR format is tried, with a UTF-8 character set
	 * hint. The result is null for an empty path, an unreadable file, or when the reader finds no
	 * code or hits a checksum or format error; those exceptions are printed and swallowed.
	 */
	protected final Result decodeImageFile(String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			return null;
		}
		Result result = null;
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This bounds-only pass leaves previewBitmap null and fills options.outHeight for the
		// sample size below.
		previewBitmap = decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		// downsample so the decoded image is roughly 200px high
		int be = (int)(options.outHeight / (float)200);
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;
		previewBitmap = decodeFile(imagePath, options);
		if (previewBitmap == null) {
			return null;
		}
		BitmapLuminanceSource source = new BitmapLuminanceSource(previewBitmap);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader qrCodeReader = new QRCodeReader();
		try {
			result = qrCodeReader.decode(bitmap, hints);
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}
		return result;
	}
		
	/**
	 * The capture handler is stopped and dropped first, so that no decoded frame arrives while the
	 * decode thread, timer and camera driver are shutting down.
	 */
	@Override
	protected void onPause() {
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		decodeThread.pause();
		inactivityTimer.cancel();
		cameraManager.closeDriver();
		// Without a surface, the callback registered in onResume is still pending and is removed
		// so it cannot open the camera while paused.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_preview);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		decodeThread.resume();
		viewfinderView = (ViewfinderView) findViewById(R.id.vf_viewfinder);
		viewfinderView.setCameraManager(cameraManager);
		surfaceHolder = surfaceView.getHolder();
		decodeFormats = new Vector<BarcodeFormat>(2);
		decodeFormats.clear();
		decodeFormats.add(BarcodeFormat.QR_CODE);
		decodeFormats.add(BarcodeFormat.DATA_MATRIX);
		// onPause drops captureHandler, so after a pause this is null and initCamera passes the
		// formats when it builds a new handler.
		if (captureHandler != null) {
			captureHandler.setDecodeFormats(decodeFormats);
		}
		viewfinderView.refreshDrawableState();
		// The scan frame is a 250 dp square, converted to pixels for the camera manager.
		cameraManager.setFramingSize((int) MiscUtils.dpToPx(250.0f), (int) MiscUtils.dpToPx(250.0f));
		viewfinderView.refreshDrawableState();
		// If the surface survived the pause, the camera opens now; otherwise surfaceCreated opens
		// it when the surface arrives.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
		inactivityTimer.start();
		decodeThread.restart();
	}
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		// Does nothing without a holder or when the camera is already open. Open failures show a
		// toast and leave captureHandler null.
		if (surfaceHolder == null || cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				// A handler is built only when none exists, so a reopened camera reuses an
				// existing one.
				captureHandler = new CaptureActivityHandler(this, decodeFormats, cameraManager);
			}
		} catch (IOException ioe) {
			// An IOException and a RuntimeException from openDriver both end here with the same
			// toast.
			showToast("无法打开相机");
		} catch (RuntimeException e) {
			showToast("无法打开相机");
		}
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice; surfaceDestroyed clears the flag so the next
		// surface opens it again.
		if (!hasSurface) {
			hasSurface = true;
            initCamera(holder);
        }
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceView) {
		hasSurface = false;
	}
	
	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public final Handler getCaptureHandler() {
		return captureHandler;
	}
	
	public final CameraManager getCameraManager() {
		return cameraManager;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, but the key is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * When barcode is non-null, the inactivity timer is reset and the result points are marked on
	 * that bitmap at scaleFactor. Two points give one 4 px line, four points of a UPC-A or EAN-13
	 * result give two lines at the default stroke, and any other count gives 10 px dots. In every
	 * case the decoded text is sent for parsing.
	 */
	public final void handleDecode(Result result, Bitmap barcode,
			float scaleFactor) {
		decodeThread.resume();
		boolean fromLiveScan = barcode != null;
		if (fromLiveScan) {
			inactivityTimer.onActivity();
			ResultPoint[] points = result.getResultPoints();
			if (points != null && points.length > 0) {
				Canvas canvas = new Canvas(barcode);
				Paint paint = new Paint();
				paint.setColor(getResources().getColor(R.color.result_points));
				if (points.length == 2) {
					paint.setStrokeWidth(4.0f);
					drawResultLine(canvas, paint, points[0], points[1], scaleFactor);
				} else if (points.length == 4 && (result.getBarcodeFormat() == BarcodeFormat.UPC_A || result.getBarcodeFormat() == BarcodeFormat.EAN_13)) {
					drawResultLine(canvas, paint, points[0], points[1], scaleFactor);
					drawResultLine(canvas, paint, points[2], points[3], scaleFactor);
				} else {
					paint.setStrokeWidth(10.0f);
					for (ResultPoint point : points) {
						if (point != null) {
							canvas.drawPoint(scaleFactor * point.getX(), scaleFactor * point.getY(), paint);
						}
					}
				}
			}
		}
		Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
		StringBuilder metadataText = new StringBuilder(20);
		if (metadata != null) {
			for (Map.Entry<ResultMetadataType, Object> entry : metadata.entrySet()) {
				if (displayedMetadataTypes.contains(entry.getKey())) {
					metadataText.append(entry.getValue()).append('\n');
				}
			}
			// Drops the final newline so the gathered entries are only separated by newlines.
			if (metadataText.length() > 0) {
				metadataText.setLength(metadataText.length() - 1);
			}
		}
		ServiceMap smap = ServiceMap.QRCODEPARSE;
		String qrCode = result.getText();
		String token = UserSession.load().getToken();
		int tId = UserSession.load().getTId();
		// The QRCODEPARSE reply, built from the decoded text and the session token and tId, comes
		// back through onMsgResponse.
		startStringRequest(smap, ParamFactory.createQRCode(qrCode, token, tId), AppConfig.indicatorSpacing);
	}
	
	/**
	 * Asks the capture handler to restart the preview after 500 ms so scanning resumes. It does
	 * nothing when no handler exists, for example when the camera failed to open.
	 */
	public final void restartPreviewAfterDelay() {
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,500L);
		}
	}
	
	public final void drawViewfinder() {
		viewfinderView.invalidate();
	}

	@Override
	protected void onMsgResponse(ServiceMap map, Data rcv) {
		if (ServiceMap.QRCODEPARSE == map) {
			parseResult = (QRCodeParse) rcv;
			// A null reply or a non-zero code restarts the preview so the user can scan again.
			if (parseResult != null && parseResult.getBstatus().getCode() == 0) {
				// login == 0: user not logged in, login == 1: logged in
				if (parseResult.data.login == 0) {
					// When the user is not logged in, dogtag status 1 offers a login through
					// QRCodeLoginListener and status 2 shows the sign's details. Other statuses
					// take no action here.
					if ("dogtag".equals(parseResult.data.type)) {
						if (1 == parseResult.data.result.status) {
							String content = getString(R.string.dog_sign_unlogin);
							String sure = getString(R.string.login_quick);
							showAlertDialog(content, sure, new QRCodeLoginListener(this));
						} else if (2 == parseResult.data.result.status) {
		    				Bundle bd = new Bundle();
		    				bd.putSerializable("dogSignMsg", parseResult.data.result.data);
		    				qStartActivity(DogSignMsgActivity.class, bd);
						}
					} else if ("url".equals(parseResult.data.type)) {
						qOpenWebView(parseResult.data.qrcode);
					} else if ("text".equals(parseResult.data.type)) {
						showToast(parseResult.data.qrcode);
						restartPreviewAfterDelay();
					}
				} else if (parseResult.data.login == 1) {
					if ("dogtag".equals(parseResult.data.type)) {
						// When logged in: status 0 shows a toast and rescans, 1 opens the bind
						// screen with the sign's code, 2 shows the details, 3 opens the manager,
						// and 4 shows a dialog whose action goes to QRCodeRetryListener. Other
						// statuses do nothing.
						switch(parseResult.data.result.status) {
						case 0: {
							showToast("错误的二维码");
							restartPreviewAfterDelay();
							break;
						}
						case 1: {
							Bundle bd = new Bundle();
		    				bd.putString("code", parseResult.data.result.data.code);
		    				qStartActivity(DogSignBindActivity.class, bd);
		    				break;
						}
						case 2: {
		    				Bundle bd = new Bundle();
		    				bd.putSerializable("dogSignMsg", parseResult.data.result.data);
		    				qStartActivity(DogSignMsgActivity.class, bd);
		    				break;
						}
						case 3: {
							qStartActivity(DogSignManagerActivity.class, null);
							break;
						}
						case 4: {
							String content = getString(R.string.dog_sign_bind_dup_notice);
							String sure = getString(R.string.online_qa_publish_sure);
							showAlertDialog(content, sure, new QRCodeRetryListener(this));
							break;
						}
						}
					} else if ("url".equals(parseResult.data.type)) {
						qOpenWebView(parseResult.data.qrcode);
					} else if ("text".equals(parseResult.data.type)) {
						showToast(parseResult.data.qrcode);
						restartPreviewAfterDelay();
					}
				}
			} else {
				restartPreviewAfterDelay();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		// Request 2000 returns a picked image. Only RESULT_OK with a data URI proceeds; the URI is
		// turned into a file path and decoding continues through the scanHandler message, not in
		// this method.
		case 2000:
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					imagePath = ImageUtils.getFilePathFromUri(uri);
					scanHandler.sendEmptyMessage(scanMessageId);
				}
			}
			break;
		default:
		}
	}
}
