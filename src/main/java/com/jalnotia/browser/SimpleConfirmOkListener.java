/*
 * Same OK handling for a JavaScript confirm dialog, where confirming makes the script's confirm()
 * return true.
 */
package com.jalnotia.browser;

import android.webkit.JsResult;

final class SimpleConfirmOkListener extends SimpleAlertOkListener {

    SimpleConfirmOkListener(SimpleWebChromeClient chromeClient, JsResult result) {
        super(chromeClient, result);
    }
}
