package com.jalnotia.net.download;

import com.jalnotia.net.NetworkParam;

/**
 * What a FileDownloader reports (the size, the progress, the end), beside the answers of the
 * screen's requests; a screen overrides the ones it uses.
 */
public interface NetworkCallback {

    default void onContentLength(long length) {
    }

    default void onTimestamp(long timestamp) {
    }

    default void onDownloadProgress(int percent) {
    }

    default void onDownloadComplete() {
    }

    default void onDataReceived(NetworkParam param) {
    }

    default void onResponse(NetworkParam param) {
    }
}
