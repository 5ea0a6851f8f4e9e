package com.jalnotia.network.upload;

import com.jalnotia.params.AbsParam;

import java.util.Map;

/**
 * The upload task under the name the web page's photo upload uses: the same as
 * com.jalnotia.net.upload.FileUploadTask; the last argument (a request flag) changes nothing.
 */
public class FileUploadTask extends com.jalnotia.net.upload.FileUploadTask {

    public FileUploadTask(String url, AbsParam params, Map<String, String> files, int flag) {
        super(url, params, files);
    }

    public final void setResultListener(UploadResultListener listener) {
        setListener(listener);
    }
}
