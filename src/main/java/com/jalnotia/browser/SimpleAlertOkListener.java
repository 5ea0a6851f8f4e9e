package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

class SimpleAlertOkListener implements DialogInterface.OnClickListener {
    final SimpleWebChromeClient chromeClient;
    private final JsResult result;

    SimpleAlertOkListener(SimpleWebChromeClient webchromeclient, JsResult jsresult) {
        super();
        chromeClient = webchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        result.confirm();
    }
}
