/*
 * Handles the cancel button of a confirm dialog built by SimpleWebChromeClient and ends the
 * pending JavaScript confirm as declined.
 */
package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class SimpleConfirmCancelListener implements DialogInterface.OnClickListener {

    private final JsResult result;
    final SimpleWebChromeClient chromeClient;
    
    
    SimpleConfirmCancelListener(SimpleWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling the JsResult makes the page's confirm() call return false.
        result.cancel();
    }
}
