/*
 * Shows a web page and lets pages from the app's own host drive native features through the
 * WWWOBRIDGE JavaScript interface: picking media for an event, opening a picture's detail,
 * uploading a photo, setting share text and showing toasts. Bridge calls store eventId, picId,
 * selectedPhotoPath and the share fields in the activity, and showEventBtn posts a message to the
 * handler. The picker's result comes back through onActivityResult, which routes it by request
 * code to the photo editor, the publish screen or an upload. A MOBILELOGIN reply stores chat
 * credentials, starts ImManager and may open the update screen.
 */
package com.jalnotia.browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.setting.UpdateActivity;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.network.upload.FileUploadTask;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MobileLogin;
import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.response.main.Navdata;
import com.jalnotia.response.main.WapData;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.SdkVersion;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.yuntongxun.ImManager;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements ImManager.RegistListener {

	/**
	 * Path from the page's selectPhoto call, handed to FileUploadTask together with the chosen
	 * image.
	 */
	public String selectedPhotoPath;
	WebView webView;
	String url;
	public String shareUrl;
	public String shareContent = "";
	ProgressBar progressBar;
	private String title;
	String    navFlag;
	View    joinView;
	/**
	 * Event id shared by the bridge, the join button and onActivityResult. It is set by
	 * openActivity or showEventBtn and passed on to the editor or publish screen.
	 */
	private int eventId;
	private int picId;

	private void uploadPhoto(Uri uri) {
		// With a null uri the task gets no extra params; otherwise the uri's file path is sent as
		// file_pic. The progress bar is shown before the task starts, and WebUploadCallback
		// receives the result.
		Map<String, String> params = null;
		if (uri != null) {
			params = new HashMap<String, String>();
			params.put("file_pic", ImageUtils.getFilePathFromUri(uri));
		}
		FileUploadTask task = new FileUploadTask(selectedPhotoPath,null, params, 1);
		WebUploadCallback callback = new WebUploadCallback(this);
		task.setResultListener(callback);
		showProgressBar();
		task.execute();
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		// Codes 2001 and 2000 open the editor with ImagePickerHelper's captureUri; 2000 first
		// copies the picked image and then needs captureUri non-null. Codes 5445 and 5446 open the
		// publish screen for a video, and 2002 and 6444 upload. A non-OK result or any other code
		// does nothing here, and the superclass is called for every code.
		switch (request) {
		case 2001:
			if (result == RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
				bundle.putInt("id", this.eventId);
				qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
				
			}
			break;
		case 5446:
		case 5445:
			if (result == RESULT_OK && data != null) {
				Uri uri = data.getData();
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri", uri);
				bundle.putString("type", "video");
				bundle.putInt("id", this.eventId);
				if (UserSession.getInstance().isMobileLoggedIn()) {
					ActivityLauncher.start(this, PublishFileActivity.class,bundle);
				} else {
					// Without a mobile login, the publish bundle goes through toMyLogin instead of
					// opening PublishFileActivity directly.
					toMyLogin(bundle, PublishFileActivity.class, true);
				}
			}
			break;
		case 2000:
			if (result == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					ImagePickerHelper.getInstance().copyImageToAlbum(uri);
					if (ImagePickerHelper.getInstance().captureUri != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
						bundle.putInt("id", this.eventId);
						qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
					}
				}
			}
			break;
		case 2002:
			if (result == RESULT_OK) {
				uploadPhoto(ImagePickerHelper.getInstance().captureUri);
			}
			break;
		case 6444:
			if (result == RESULT_OK && data != null) {
				uploadPhoto(data.getData());
			}
			break;
		}
		super.onActivityResult(request, result, data);
	}
	
	/**
	 * Attached only for pages passing ownPage. Its annotated methods run on a WebView thread
	 * rather than the main thread, which is why showEventBtn hands UI work to the handler.
	 */
	public class JSNotify {
		
		public JSNotify() {
		}

		@JavascriptInterface
		public void openActivity(String cameraType, String json) {
			WapData data = null;
			// Malformed JSON is logged and the call ignored. For joinEvent the picker opens only
			// for an id above 0, and for picDetail the detail opens only for a picId above 0;
			// other types do nothing.
			try {
				data = JSON.parseObject(json, WapData.class);
			} catch (Exception ex) {
				ex.printStackTrace();
				return;
			}
			if ("joinEvent".equals(cameraType)) {
				WebActivity.this.eventId = data.id;
				if (WebActivity.this.eventId > 0) {
					ImagePickerHelper.getInstance().showMediaPickerDialog(WebActivity.this);
				}
			} else if ("picDetail".equals(cameraType)) {
				WebActivity.this.picId = data.picId;
				if (WebActivity.this.picId > 0) {
					NavigationHelper.openSharePetDetail(WebActivity.this.picId, WebActivity.this);
				}
			}
		}
		
		@JavascriptInterface
		public void selectPhoto(String photoPath) {
			WebActivity.this.selectedPhotoPath = photoPath;
			ImagePickerHelper.getInstance().showAvatarPickerDialog(WebActivity.this);
		}

		@JavascriptInterface
		public void setShareInfo(String shareUrl, String shareContent) {
			WebActivity.this.shareUrl = shareUrl;
			WebActivity.this.shareContent = shareContent;
		}
		
		@JavascriptInterface
		public void showToast(String msg) {
			Toast.makeText(WebActivity.this, msg, Toast.LENGTH_SHORT).show();
		}
		
		@JavascriptInterface
		public void showEventBtn(String finished, int eventId) {
			WebActivity.this.eventId = eventId;
			// A finished value of "0" sends message 0 and any other value sends 1; the eventId is
			// stored either way.
			if ("0".equals(finished)) {
				WebActivity.this.handler.sendEmptyMessage(0);
			} else {
				WebActivity.this.handler.sendEmptyMessage(1);
			}
		}
	}
	
	/**
	 * Created with the activity, so bridge calls can post to it from the start.
	 */
	private Handler handler = new WebActivityHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the same picker as a joinEvent bridge call, using the last stored eventId.
		case R.id.v_join:
			ImagePickerHelper.getInstance().showMediaPickerDialog(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		CookieSyncManager.createInstance(this);
		webView = (WebView) this.findViewById(R.id.webview);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBarWeb);
		// If a bundle arrives with an empty url, the activity finishes before any WebView setup.
		if (myBundle != null) {
			this.url = myBundle.getString("url");
			this.title = myBundle.getString("title");
			setTitleBar(getString(R.string.app_name),
					getString(R.string.share_starpet_title),
					new WebShareClickListener(this));
			if (TextUtils.isEmpty(this.url)) {
				finish();
				return;
			}
		}
		joinView = this.findViewById(R.id.v_join);
		joinView.setOnClickListener(this);
		// 设置缩放
		webView.getSettings().setSupportZoom(true);
		// 设置WebView属性
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCachePath(getExternalCacheDir() + "/" + getPackageName() +"/app_path/");
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
		if (SdkVersion.getSdkInt() >= 11 && SdkVersion.getSdkInt() <= 15) {
			webView.getSettings().setBuiltInZoomControls(true);
		} else {
			webView.getSettings().setBuiltInZoomControls(false);
		}

		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebViewClient(new WebActivityWebViewClient(this));
		webView.setWebChromeClient(new WebActivityWebChromeClient(this));
		// The flag is read from the JSON after the first "navdata=". For
		// ...?navdata={"rightnav":{"flag":"x"}}, args[1] is the JSON text and navFlag becomes x. A
		// parse failure is logged and leaves navFlag null.
		if (url.trim().contains("navdata=")) {
			String[] args = url.split("navdata=");
			if (args.length > 1) {
				try {
					Navdata nav = JSON.parseObject(args[1], Navdata.class);
					navFlag = nav.rightnav.flag;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// A missing or empty title falls back to the app name.
		if (title == null || "".equals(title)) {
			title = getResources().getString(R.string.app_name);
		}
		if (url.contains("192.168") || url.contains("site-one.example") || url.contains("site-two.example") || url.contains("site-three.example") || url.contains("203.0.113.164")) {
				if (url.contains("?")) {
					url += "&APPDEV=android&APPVER=101046";
				} else {
					url += "?APPDEV=android&APPVER=101046";
				}
		}
		webView.loadUrl(url);
		// The bridge is attached only when the initial url passes ownPage.
		if (ownPage(url)) {
			webView.addJavascriptInterface(new JSNotify(), "WWWOBRIDGE");
		}

	}

	/** Whether a page gets the bridge: only the app's own site's, and only from API 17, where only its annotated methods are reachable. */
	static boolean ownPage(String url) {
		return SdkVersion.getSdkInt() >= 17 && Uri.parse(AppConfig.baseUrl).getHost().equalsIgnoreCase(Uri.parse(url).getHost());
	}

	@Override
	protected void onDestroy() {
		webView.setVisibility(View.GONE);
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onMsgResponse(ServiceMap action, Data response) {
		// Only a code-0 MOBILELOGIN reply is acted on. The four chat values are written to
		// AppConfig before ImManager.init runs, so anything init reads from AppConfig sees this
		// login's values. The update screen opens only when upgProduct is true.
		if (action == ServiceMap.MOBILELOGIN) {
			MobileLogin resp = ((MobileLoginData) response).data;
			if (resp.bstatus != null && resp.bstatus.code == 0) {
				AppConfig.chatKey = resp.chataccount.chatkey;
				AppConfig.chatToken = resp.chataccount.chattoken;
				AppConfig.voipAccount = resp.chataccount.voipaccount;
				AppConfig.voipPassword = resp.chataccount.voipwd;
				ImManager.getInstance().init(this);
				UserSession.getInstance().setWType(resp.user.wtype);
				UserSession.getInstance().setBindDogTag(resp.user.binddogtag);
				UserSession.getInstance().setInviteCode(resp.user.invicode);
				if (resp.upgProduct) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("forceUpg", resp.forceUpg);
					bundle.putString("upgNote", resp.upgNote);
					bundle.putString("upgAddress", resp.upgAddress);
					bundle.putString("title", resp.title);
					this.qStartActivity(UpdateActivity.class, bundle);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onRegistResult(int reason, String msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needRefresh is cleared on every resume, and CookieSyncManager.getInstance works here
		// because onCreate created the instance.
		UserSession.getInstance().needRefresh = false;
		CookieSyncManager.getInstance().startSync();
	}

}
