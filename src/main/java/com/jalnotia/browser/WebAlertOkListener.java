package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebAlertOkListener implements DialogInterface.OnClickListener {

    final WebActivityWebChromeClient chromeClient;
    private final JsResult result;
    
    WebAlertOkListener(WebActivityWebChromeClient webactivitywebchromeclient, JsResult jsresult) {
        super();
        chromeClient = webactivitywebchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        result.confirm();
    }
}
