/*
 * Handles the OK button of an alert dialog built by VideoWebChromeClient, confirming the pending
 * JsResult so the page script continues.
 */
package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class VideoAlertOkListener implements DialogInterface.OnClickListener {

    final VideoWebChromeClient chromeClient;
    private final JsResult result;
    
    VideoAlertOkListener(VideoWebChromeClient chromeClient, JsResult result) {
        super();
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirming releases the page's blocked alert() call.
        result.confirm();
    }
}
