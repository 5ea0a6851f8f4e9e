package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class SimpleConfirmCancelListener implements DialogInterface.OnClickListener {

    private final JsResult result;
    final SimpleWebChromeClient chromeClient;
    
    
    SimpleConfirmCancelListener(SimpleWebChromeClient jschromeclient, JsResult jsresult) {
        chromeClient = jschromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        result.cancel();
    }
}
