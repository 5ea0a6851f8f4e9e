/*
 * Handles the OK button of an alert dialog built by ThirdPartyWebChromeClient, confirming the
 * pending JsResult so the page script can continue.
 */
package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ThirdPartyAlertOkListener implements DialogInterface.OnClickListener {

    final ThirdPartyWebChromeClient chromeClient;
    private final JsResult result;
    
    ThirdPartyAlertOkListener(ThirdPartyWebChromeClient chromeClient, JsResult result) {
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
