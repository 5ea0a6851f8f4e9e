/*
 * OK button of the dialog shown for a page's JavaScript alert: confirming the JsResult lets the
 * waiting script continue.
 */
package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

class SimpleAlertOkListener implements DialogInterface.OnClickListener {
    final SimpleWebChromeClient chromeClient;
    private final JsResult result;

    SimpleAlertOkListener(SimpleWebChromeClient chromeClient, JsResult result) {
        super();
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Until confirm or cancel is called on the result, the page's script stays blocked.
        result.confirm();
    }
}
