/*
 * Routes navigations for ThirdPartyWebActivity and lets the activity intercept URLs through
 * handleUrl at page start, at page finish and on link clicks. The progress bar is shown when a
 * page starts and hidden when it finishes, and cookies are flushed after each load.
 */
package com.jalnotia.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ThirdPartyWebViewClient extends WebViewClient {
    
    final ThirdPartyWebActivity activity;
    
    ThirdPartyWebViewClient(ThirdPartyWebActivity thirdpartywebviewclient) {
        super();
        activity = thirdpartywebviewclient;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        CookieSyncManager.getInstance().sync();
        // handleUrl runs at both start and finish, so it can see the same URL twice for one load.
        activity.handleUrl(url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.handleUrl(url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load of any page whose certificate reports an error.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else 
        if (url.equals("about:blank")) {
            return false;
        } else {
            // When handleUrl returns false the URL is loaded here. Either way the method returns
            // true, so WebView never loads these URLs on its own.
            if(!activity.handleUrl(url)) {
                view.loadUrl(url);
                return true;
            }
            return true;
        }
    }
}
