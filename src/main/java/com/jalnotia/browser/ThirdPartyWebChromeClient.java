/*
 * Shows JavaScript alert and confirm dialogs and geolocation prompts for ThirdPartyWebActivity,
 * and drives that activity's progress bar and title from WebView load events. Dialog titles come
 * from a string resource, and each button listener resolves the JsResult it was given. The
 * progress bar is shared with ThirdPartyWebViewClient, which also shows and hides it at page start
 * and finish.
 */
package com.jalnotia.browser;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalnotia.R;

final class ThirdPartyWebChromeClient extends WebChromeClient {

    final ThirdPartyWebActivity activity;
    
    ThirdPartyWebChromeClient(ThirdPartyWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
         WebActivityWebChromeClient.askLocation(activity, origin, callback);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle(activity.getString(R.string.prompt));
         builder.setMessage(message);
         builder.setPositiveButton(android.R.string.ok, new ThirdPartyAlertOkListener(this, result));
         // The dialog is not cancelable, so only OK can close it, and that button confirms the
         // alert's JsResult.
         builder.setCancelable(false);
         builder.create();
         builder.show();
         return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.prompt));
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ThirdPartyConfirmOkListener(this, result));
        // Cancel uses the neutral slot, and declining makes the page's confirm() return false.
        builder.setNeutralButton(android.R.string.cancel, new ThirdPartyConfirmCancelListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // For example, a value of 40 shows the bar at 40 and a value of 100 hides it. The progress
        // value is set after either branch.
        if(newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // The page title replaces the activity title only when the activity's useDefaultTitle flag
        // is set; otherwise the current title stays.
        if(activity.useDefaultTitle) activity.setTitle(title);
        super.onReceivedTitle(view, title);
    }
    
}
