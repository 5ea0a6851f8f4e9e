// Stand-in for the Weibo SDK's AsyncWeiboRunner (obfuscated name net.a): sends a call with
// HttpURLConnection on a background thread; the listener hears the answer text or the failure
// on that thread, as the SDK does.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {

	public a(Context context) {
	}

	public void a(final String url, final g params, final String method, final e listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer;
				try {
					answer = send(url, params, method);
				} catch (IOException ex) {
					listener.a(new WeiboException(ex.getMessage(), ex));
					return;
				}
				listener.a(answer);
			}
		}, "weibo-call").start();
	}

	private static String send(String url, g params, String method) throws IOException {
		boolean post = "POST".equalsIgnoreCase(method);
		String query = params.encoded();
		HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + (url.contains("?") ? "&" : "?") + query)
				.openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				try {
					out.write(query.getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				for (int n; (n = in.read(chunk)) > 0;) {
					buf.write(chunk, 0, n);
				}
				return new String(buf.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
