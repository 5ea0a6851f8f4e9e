/*
 * Provides JavaScript alert and confirm dialogs for WebActivity. It also owns the geolocation
 * prompt that the other chrome clients in this package reuse through the static askLocation. Each
 * dialog blocks the page script until its button listener resolves the JsResult or the
 * GeolocationPermissions.Callback. Load progress is used only to close the activity's progress
 * dialog once the page reaches 100.
 */
package com.jalnotia.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebActivityWebChromeClient extends WebChromeClient {

    final WebActivity activity;
    
    WebActivityWebChromeClient(WebActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
         askLocation(activity, origin, callback);
    }

    /** Asks the user whether the page at origin may use the location, and answers callback. */
    static void askLocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
         // The message names the requesting origin, so the user sees which site is asking.
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle("提示");
         builder.setMessage(origin + " 请求获取您的位置信息");
         builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 // Grants access for this origin. The false retain flag means the choice is not
                 // remembered, so the next request asks again.
                 callback.invoke(origin, true, false);
             }
         });
         builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 // Denies access, again without retaining the choice, so a later request from the
                 // same origin prompts anew.
                 callback.invoke(origin, false, false);
             }
         });
         // The dialog is not cancelable, so it closes only through one of the two buttons, and
         // each button answers the callback.
         builder.setCancelable(false);
         // show() both creates and displays the dialog, so no separate create() call is needed.
         builder.show();
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle("提示");
         builder.setMessage(message);
         builder.setPositiveButton(android.R.string.ok, new WebAlertOkListener(this, result));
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
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new WebConfirmOkListener(this, result));
        // Cancel on the neutral slot declines the confirm, so the page's confirm() returns false.
        builder.setNeutralButton(android.R.string.cancel, new WebConfirmCancelListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The null and isShowing checks let this run when no dialog was created or the dialog is
        // already closed. Progress below 100 leaves the dialog open.
        if (newProgress == 100 && activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
