/*
 * Shows a video page in a WebView with JavaScript, zoom, file access and app cache enabled,
 * loading the url from the bundle supplied by the base class. A dim-screen wake lock is acquired
 * in onResume and released in onPause. Cookie syncing and the WebView's own pause state follow the
 * same cycle, so the screen stays lit only while the activity is in the foreground.
 */
package com.jalnotia.browser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.SdkVersion;

/**
 * 视频页面
 */
public class VideoWebActivity extends BaseActivity {

	private WebView webView;
	/**
	 * Created once in onCreate and held only between onResume and onPause. Wake locks are
	 * reference-counted by default, so each release must match the acquire before it.
	 */
	private PowerManager.WakeLock wakeLock;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_webview);
		
		// Hardware acceleration
		if (SdkVersion.getSdkInt() > 11) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		// wakelock
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

		// WebView
		webView = (WebView) this.findViewById(R.id.webview);
		webView.getSettings().setSavePassword(false);
		// 设置缩放
		webView.getSettings().setSupportZoom(true);
		// 设置WebView属性
		webView.getSettings().setJavaScriptEnabled(true);

		// Built-in zoom controls are turned on only for SDK levels 11 through 15.
		if (SdkVersion.getSdkInt() >= 11 && SdkVersion.getSdkInt() <= 15) {
			webView.getSettings().setBuiltInZoomControls(true);
		} else {
			webView.getSettings().setBuiltInZoomControls(false);
		}

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCachePath("/data/data/"+ getPackageName() +"/app_path/");
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.setDownloadListener(new VideoDownloadListener(this));
		webView.setWebViewClient(new VideoWebViewClient(this));
		webView.setWebChromeClient(new VideoWebChromeClient(this));

		// createInstance must precede the getInstance calls in onPause and onResume.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance();

		// Nothing loads when the base class provides no bundle or the bundle has no url.
		if (myBundle != null) {
			String url = myBundle.getString("url");
			if (url != null) {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		webView.setVisibility(View.GONE);
		// Child views are removed before destroy, and the superclass teardown runs last.
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Only the first back event of a press finishes the activity and returns true. Every other
		// key returns false without reaching the superclass handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.finish();
			result = true;
		}

		return result;
	}

	@Override
	protected void onMsgResponse(ServiceMap action, Data response) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		wakeLock.release();
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		wakeLock.acquire();
		CookieSyncManager.getInstance().startSync();
	}
}
