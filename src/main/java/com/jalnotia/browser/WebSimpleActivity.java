/*
 * Shows a single page, named in the launching bundle, in a JavaScript-enabled WebView, with a
 * title and a phone number in text views and an overlay that hides when tapped. onCreate reads
 * url, title and phone, configures the WebView, and attaches SimpleWebViewClient and
 * SimpleWebChromeClient before loading. A missing or empty url closes the activity at once. Cookie
 * syncing is created after the load starts and runs only between onResume and onPause. The back
 * key finishes the activity instead of moving through page history.
 */
package com.jalnotia.browser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.SdkVersion;
import com.jalnotia.utils.session.UserSession;

public class WebSimpleActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    private String url;

    private TextView titleView;

    private TextView phoneView;

    private String title;

    private String phoneNumber;

    private View dialog;

    @Override
    public void onClick(View v) {
        // Only the overlay has this activity as its click listener, so the id check matches only
        // taps on the overlay.
        if (v.getId() == dialog.getId()) {
            dialog.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser1);

        // myBundle comes from BaseActivity. When it is null all three values stay null, and the
        // url check below finishes the activity.
        if (null != myBundle) {
            url = myBundle.getString("url");
            title = myBundle.getString("title");
            phoneNumber = myBundle.getString("phone");
        }

        setTitleBar(getString(R.string.mall_third_title));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView = (WebView) this.findViewById(R.id.webview);
        titleView = (TextView) findViewById(R.id.tv_title1);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        dialog = findViewById(R.id.ll_dialog);
        dialog.setOnClickListener(this);
        titleView.setText(title);
        phoneView.setText(phoneNumber);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);

        // 内部支持缩放
        if (SdkVersion.getSdkInt() >= 11 && SdkVersion.getSdkInt() <= 15) {
            webView.getSettings().setBuiltInZoomControls(true);
        } else {
            webView.getSettings().setBuiltInZoomControls(false);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Falls back to the internal cache when there is no external cache directory, and places
        // the app cache in a subfolder named after the package.
        File cacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        webSettings.setAppCachePath(cacheDir + File.separator + getPackageName() + "/app_path/");
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 下载
        webView.setDownloadListener(new ContentFocusListener(this));

        webView.setWebViewClient(new SimpleWebViewClient(this));
        webView.setWebChromeClient(new SimpleWebChromeClient(this));

        // 获取url并加载
        if (null != url && url.length() != 0) {
            webView.loadUrl(url);

            // The page clients, onPause and onResume call CookieSyncManager.getInstance, and that
            // call requires createInstance to have run first.
            CookieSyncManager.createInstance(this);

            CookieManager.getInstance();

        } else {
            // Without a url there is nothing to show, so the activity closes.
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        webView.setVisibility(View.GONE);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, because held-key repeats are ignored, and it
        // closes the activity without going back in page history. Every other key returns false
        // and is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        }

        return false;
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the session's needRefresh flag each time this screen comes to the front.
        UserSession.getInstance().needRefresh = false;
        // Paired with stopSync in onPause, so cookie syncing runs only while the activity is in
        // the foreground.
        CookieSyncManager.getInstance().startSync();
    }
}
