/*
 * Routes link navigations for WebActivity. URLs from the listed hosts get client parameters
 * appended, phone, map and video links leave the WebView, and other pages load in place. Before
 * each in-place load it adds or removes the WWWOBRIDGE JavaScript interface according to
 * WebActivity.ownPage, so the bridge follows the page being opened. The progress bar is shown at
 * page start and hidden at finish.
 */
package com.jalnotia.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebActivityWebViewClient extends WebViewClient {
    
    final WebActivity activity;
    
    WebActivityWebViewClient(WebActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hides the bar that onPageStarted showed, then flushes cookies from the load.
        activity.progressBar.setVisibility(View.GONE);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL that contains one of the listed address or host fragments gets APPDEV and APPVER
        // parameters appended before the other checks run.
        if (url.contains("192.168") || url.contains("petsite.example") || url.contains("partnersite.example") || url.contains("appsite.example") || url.contains("203.0.113.10")) {
            if (url.contains("?")) {
                url = (new StringBuilder(String.valueOf(url))).append("&APPDEV=android&APPVER=").append(101046).toString();
            } else {
                url = (new StringBuilder(String.valueOf(url))).append("?APPDEV=android&APPVER=").append(101046).toString();
            }
        }
        
        if (url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        
        if(url.contains("ditu.google.com")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        
        // about:blank is left to WebView and gets no change to the bridge.
        if (url.equals("about:blank")) {
            return false;
        }
        
        // Video files go to an external viewer. A missing handler is swallowed and the link still
        // counts as handled.
        if(url.indexOf(".3gp") != -1 || url.indexOf(".mp4") != -1 || url.indexOf(".flv") != -1) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            return true;
        } else {
            // the next page gets the bridge only if it is one of the app's own
            if (WebActivity.ownPage(url)) {
                view.addJavascriptInterface(activity.new JSNotify(), "WWWOBRIDGE");
            } else {
                view.removeJavascriptInterface("WWWOBRIDGE");
            }
            // For URLs that contain either listed fragment, returning false lets WebView load them
            // itself; the bridge decision above still applies.
            if(url.contains("taobao") || url.contains("weidian")) {
                return false;
            } else {
                // Loading the tagged url here is what carries the appended parameters to the
                // server, because returning false would make WebView load the untagged URL.
                view.loadUrl(url);
                return true;
            }
        }
    }
}
