package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ThirdPartyAlertOkListener implements DialogInterface.OnClickListener {

    final ThirdPartyWebChromeClient chromeClient;
    private final JsResult result;
    
    ThirdPartyAlertOkListener(ThirdPartyWebChromeClient webchromeclient, JsResult jsresult) {
        super();
        this.chromeClient = webchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        result.confirm();
    }
    
}
