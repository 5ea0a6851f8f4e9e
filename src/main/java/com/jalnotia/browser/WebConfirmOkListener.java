/*
 * Handles the OK button of a confirm dialog built by WebActivityWebChromeClient and accepts the
 * pending JsResult.
 */
package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebConfirmOkListener implements DialogInterface.OnClickListener {

    final WebActivityWebChromeClient chromeClient;
    private final JsResult result;
    
    WebConfirmOkListener(WebActivityWebChromeClient chromeClient, JsResult result) {
        super();
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // After confirm(), the page's confirm() call returns true.
        result.confirm();
    }
}
