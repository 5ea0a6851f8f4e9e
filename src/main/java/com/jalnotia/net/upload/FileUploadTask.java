/*
 * execute starts a thread that calls upload. upload builds the whole multipart body in memory,
 * sends it with HttpURLConnection, and decodes the answer as UTF-8. Any IOException, a non-2xx
 * status included, becomes a null result posted through a Handler on the main looper. The listener
 * field is read only when that post runs, so a listener set before then receives the result.
 */
package com.jalnotia.net.upload;

import android.os.Handler;
import android.os.Looper;

import com.jalnotia.params.AbsParam;
import com.jalnotia.params.Params;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a request with files: the parameters as the form fields of Params (cp, re, ke, bparam,
 * cparam, as every request of the app sends them) and each file under its field name, in one
 * multipart body. The answer's text (null when there is none) goes to the listener on the main
 * thread.
 */
public class FileUploadTask {

    /** Gets the answer of an upload. */
    public interface UploadResultListener {
        /** The answer's text, or null when the upload failed. */
        default void onResult(String response) {
            // Forwards to onResponse, so a listener may override either method. Overriding
            // onResult alone means onResponse is not called.
            onResponse(response);
        }

        default void onResponse(String response) {
        }
    }

    private final String url;
    private final AbsParam params;
    private final Map<String, String> files;
    private UploadResultListener listener;

    public FileUploadTask(String url, AbsParam params, Map<String, String> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    public final void setListener(UploadResultListener listener) {
        this.listener = listener;
    }

    /** Starts the upload on its own thread. */
    public final void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = upload();
                } catch (IOException e) {
                    // Only IOException is turned into null. Any other exception ends the thread
                    // before anything is posted, and the listener is not called.
                    answer = null;
                }
                // The posted Runnable can capture only an effectively final variable, hence this
                // copy.
                final String result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        }, "upload").start();
    }

    final String upload() throws IOException {
        // With a boundary of ----jalnotia42, each part starts with ------jalnotia42 and the body
        // ends with ------jalnotia42--. nanoTime makes the boundary vary between uploads.
        String boundary = "----jalnotia" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Params p = new Params(params);
        String[][] fields = {{"cp", p.cp}, {"re", p.re}, {"ke", p.ke}, {"bparam", p.bparam}, {"cparam", p.cparam}};
        for (String[] field : fields) {
            // A null value is sent as an empty field rather than left out, so the server always
            // sees all five names.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0]
                    + "\"\r\n\r\n" + (field[1] == null ? "" : field[1]) + "\r\n").getBytes("UTF-8"));
        }
        if (files != null) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                // Paths that are null or not regular files are skipped without error, and the
                // upload goes ahead with the remaining parts.
                if (file.getValue() == null || !new File(file.getValue()).isFile()) {
                    continue;
                }
                File f = new File(file.getValue());
                // filename is only the last path element, so /sdcard/DCIM/a.jpg is sent as a.jpg.
                // Every file part is labelled application/octet-stream.
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                // Each file is read fully into memory, so the body holds all files at once before
                // the connection opens.
                body.write(readAll(new FileInputStream(f)));
                body.write("\r\n".getBytes("UTF-8"));
            }
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            out.write(body.toByteArray());
            out.close();
            // Integer division keeps only the hundreds digit: 200 and 204 pass, while 301 or 404
            // throw IOException, which execute turns into a null result.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end in 8 KB chunks and closes it in every case, which also closes
     * the FileInputStream opened for each file.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
