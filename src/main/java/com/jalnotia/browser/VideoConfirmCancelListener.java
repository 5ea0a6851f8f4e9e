package com.jalnotia.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class VideoConfirmCancelListener implements DialogInterface.OnClickListener {

    final VideoWebChromeClient chromeClient;
    private final JsResult result;
    
    VideoConfirmCancelListener(VideoWebChromeClient webchromeclient, JsResult jsresult) {
        super();
        chromeClient = webchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        result.cancel();
    }
}
