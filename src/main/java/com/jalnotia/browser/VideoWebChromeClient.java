/*
 * Supplies JavaScript alert and confirm dialogs and the geolocation prompt for VideoWebActivity's
 * WebView. Each dialog keeps the page script blocked until a button listener resolves the
 * JsResult. Location requests reuse the static prompt in WebActivityWebChromeClient. Progress and
 * title events keep the default WebChromeClient behavior.
 */
package com.jalnotia.browser;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class VideoWebChromeClient extends WebChromeClient {

    final VideoWebActivity activity;
    
    VideoWebChromeClient(VideoWebActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
         // Reuses the shared prompt, which answers the callback only after the user picks OK or
         // cancel.
         WebActivityWebChromeClient.askLocation(activity, origin, callback);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle("提示");
         builder.setMessage(message);
         builder.setPositiveButton(android.R.string.ok, new VideoAlertOkListener(this, result));
         // The dialog is not cancelable, so it closes only through OK, and that button confirms
         // the JsResult.
         builder.setCancelable(false);
         builder.create();
         builder.show();
         // Returning true tells WebView that this client shows the dialog, so no default dialog
         // appears.
         return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new VideoConfirmOkListener(this, result));
        // Cancel uses the neutral slot, and its listener makes the page's confirm() return false.
        builder.setNeutralButton(android.R.string.cancel, new VideoConfirmCancelListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
