package com.jalnotia.net.download;

/** What a Downloader reports: its status (Downloader.STATUS_*) and the bytes read so far. */
public interface DownloadListener {

    void onDownloadStatus(int what);

    void onDownloadProgress(long progress);
}
