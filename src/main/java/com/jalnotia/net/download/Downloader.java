/*
 * Runs Transfer.copy for one URL on a new background thread each time setUrl is called, and relays
 * the length, the progress and the result to the listener through a Handler on the main looper.
 * Which of the two constructors was used decides which listener kind gets reports; the other
 * listener field stays null. The download thread writes finished when copy returns, and
 * getFilePath reads it. stop and cancel set the shared canceled flag, which copy checks between
 * buffers.
 */
package com.jalnotia.net.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Downloads one file (an update, a GIF) to a local path in the background once it has its URL
 * (setUrl or download), reporting to its listener on the main thread.
 */
public class Downloader extends Transfer {

    /** What onDownloadStatus reports. */
    public static final int STATUS_DONE = 1;
    /**
     * Sent to the status listener when copy returns false: a non-2xx answer, an I/O error, a
     * cancel or a failed rename.
     */
    public static final int STATUS_FAILED = 2;

    /** Gets the progress in percent, the size and the end of a download. */
    public interface DownloadListener {
        void onProgress(int percent);

        void onTotalSize(long size);

        void onDownloadFinished();
    }

    private final String path;
    /**
     * Exactly one of listener and statusListener is non-null, depending on the constructor used.
     */
    private final DownloadListener listener;
    private final com.jalnotia.net.download.DownloadListener statusListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the download thread writes it and any thread may read it through
     * getFilePath.
     */
    private volatile boolean finished;

    public Downloader(String path, DownloadListener listener) {
        this.path = path;
        this.listener = listener;
        this.statusListener = null;
    }

    public Downloader(String path, com.jalnotia.net.download.DownloadListener listener) {
        this.path = path;
        this.listener = null;
        this.statusListener = listener;
    }

    /** Starts downloading url. */
    public final void setUrl(final String url) {
        // Both flags are reset before the thread starts. A restart after a cancel therefore runs
        // again, and getFilePath returns "" until the new copy ends.
        canceled = false;
        finished = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // copy blocks this background thread until the whole file has been written, the
                // download fails or it is canceled.
                final boolean done = copy(url, path);
                finished = done;
                // Posting to the main looper makes every listener call run on the UI thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDownloadFinished fires only on success, while the status listener
                        // hears about both success and failure.
                        if (done && listener != null) {
                            listener.onDownloadFinished();
                        }
                        if (statusListener != null) {
                            statusListener.onDownloadStatus(done ? STATUS_DONE : STATUS_FAILED);
                        }
                    }
                });
            }
        }, "download").start();
    }

    public final void download(String url) {
        setUrl(url);
    }

    /** The file's path once it is complete, else "". */
    public final String getFilePath() {
        return finished ? path : "";
    }

    public final String getLocalPath() {
        return path;
    }

    public final void stop() {
        // copy sees the flag before writing its next buffer and returns false, so the status
        // listener then receives STATUS_FAILED.
        canceled = true;
    }

    public final void cancel() {
        canceled = true;
    }

    @Override
    final void length(final long length) {
        // length can be -1 when the server sends no size (HttpURLConnection reports unknown as
        // -1), and that value is passed on unchanged.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTotalSize(length);
                }
            }
        });
    }

    @Override
    final void progress(final long read, final long length) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Percent is left out when the size is unknown. The multiply is done in long
                // before the cast, so 4096 of 8192 bytes gives 50 without overflowing on large
                // files.
                if (listener != null && length > 0) {
                    listener.onProgress((int) (read * 100 / length));
                }
                if (statusListener != null) {
                    statusListener.onDownloadProgress(read);
                }
            }
        });
    }
}
