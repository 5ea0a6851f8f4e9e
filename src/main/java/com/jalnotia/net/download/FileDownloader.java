package com.jalnotia.net.download;

/**
 * Downloads one file (a GIF, a video) to a local path on the caller's thread (download()),
 * telling the NetworkCallback its length, its progress in percent and its end.
 */
public class FileDownloader extends Transfer {

    private final String path;
    private final NetworkCallback callback;
    private String url;

    public FileDownloader(String path, NetworkCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getLocalPath() {
        return path;
    }

    /** Runs the download; returns when it ended. */
    public final boolean download() {
        canceled = false;
        boolean done = url != null && copy(url, path);
        if (done && callback != null) {
            callback.onDownloadComplete();
        }
        return done;
    }

    public final void cancel() {
        canceled = true;
    }

    @Override
    final void length(long length) {
        if (callback != null) {
            callback.onContentLength(length);
        }
    }

    @Override
    final void progress(long read, long length) {
        if (callback != null && length > 0) {
            callback.onDownloadProgress((int) (read * 100 / length));
        }
    }
}
