/*
 * Base class shared by Downloader and FileDownloader. copy streams a URL into path + ".part" and
 * renames that file to the target only once the whole body has arrived. Along the way it calls the
 * subclass's length and progress hooks on the copying thread. Between buffers it checks a canceled
 * flag that another thread may set.
 */
package com.jalnotia.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Copies a URL into a file, reporting the length and the progress, until canceled. */
abstract class Transfer {

    /**
     * Volatile so that a cancel set on another thread is seen by the copy loop.
     */
    volatile boolean canceled;

    abstract void length(long length);

    abstract void progress(long read, long length);

    /** True when the whole file arrived. */
    final boolean copy(String url, String path) {
        File target = new File(path);
        // Writing to a separate part file keeps any existing target untouched until a complete
        // copy can replace it.
        File part = new File(path + ".part");
        HttpURLConnection connection = null;
        try {
            // Creates missing parent folders; when path has no parent, none are made.
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A connection may take up to 15 s to open, and each read may wait up to 30 s.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status outside 200–299 fails fast: 304 / 100 = 3, so the method returns false
            // without reading.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            // getContentLength returns -1 when the size is unknown; progress is still reported,
            // and the subclasses guard against that value.
            long length = connection.getContentLength();
            length(length);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long read = 0;
                // The loop runs until read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (canceled) {
                        // Returning here still runs both finally blocks, so the streams are
                        // closed, the connection is dropped and the part file is deleted.
                        return false;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    progress(read, length);
                }
            } finally {
                out.close();
                in.close();
            }
            // If the rename fails, an existing target is deleted and the rename is tried once
            // more; the result is false when that fails too.
            return part.renameTo(target) || (target.delete() && part.renameTo(target));
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename there is nothing left to delete; after any failure this
            // removes the partial file.
            part.delete();
        }
    }
}
