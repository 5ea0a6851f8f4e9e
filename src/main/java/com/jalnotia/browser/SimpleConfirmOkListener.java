package com.jalnotia.browser;

import android.webkit.JsResult;

final class SimpleConfirmOkListener extends SimpleAlertOkListener {

    SimpleConfirmOkListener(SimpleWebChromeClient webchromeclient, JsResult jsresult) {
        super(webchromeclient, jsresult);
    }
}
