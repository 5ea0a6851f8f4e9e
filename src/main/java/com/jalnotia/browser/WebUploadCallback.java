/*
 * Receives the result of a photo upload started by WebActivity and closes the activity's progress
 * indicator. On status 1 it calls the page's KUPLOAD.upload_success with the returned data as a
 * JavaScript string literal; otherwise it shows a fixed failure toast.
 */
package com.jalnotia.browser;

import com.alibaba.fastjson.JSON;
import com.jalnotia.response.main.WebUploadPhoto;
import com.jalnotia.net.upload.FileUploadTask;

final class WebUploadCallback implements FileUploadTask.UploadResultListener {

    final WebActivity activity;
    
    WebUploadCallback(WebActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public final void onResponse(String data) {
        activity.closeProgress();
        WebUploadPhoto uploadPhoto = JSON.parseObject(data, WebUploadPhoto.class);
        // A null parse result, or any status other than 1, counts as failure.
        if(uploadPhoto != null && uploadPhoto.status == 1) {
            // String.valueOf turns null data into the text "null" before it is quoted.
            activity.webView.loadUrl("javascript:KUPLOAD.upload_success(" + toJsString(String.valueOf(uploadPhoto.data)) + ")");
        } else {
            activity.showToast("图片上传失败");
        }
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '/' || c == '.' || c == '_' || c == '-' || c == ':') {
                sb.append(c);
            } else {
                // %04x writes the char code as four lowercase hex digits, which covers every
                // 16-bit char value.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}
