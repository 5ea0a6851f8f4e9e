/*
 * Decides how link navigations in VideoWebActivity's WebView are handled, and flushes cookies
 * after each page load. Phone links open the dialer, and map links and video files open
 * externally. about:blank is left to WebView, and every other URL loads in place.
 */
package com.jalnotia.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class VideoWebViewClient extends WebViewClient {
    
    final VideoWebActivity activity;
    
    VideoWebViewClient(VideoWebActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Writes cookies from the finished load to storage.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The tests run in order, so the first match decides how the URL is handled.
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
        if (url.equals("about:blank")) {
            // Returning false lets WebView handle about:blank itself.
            return false;
        } else {
            // This is a substring match, so a URL such as a/b.mp4?x=1 also counts. If no app can
            // handle the intent, the exception is swallowed and the navigation is still reported
            // as handled.
            if(url.indexOf(".3gp") != -1 || url.indexOf(".mp4") != -1 || url.indexOf(".flv") != -1) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            } else {
                // The explicit load plus the true return keeps the page inside this WebView.
                view.loadUrl(url);
                return true;
            }
        }
    }
}
