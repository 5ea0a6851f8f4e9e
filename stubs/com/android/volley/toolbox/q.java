// Stand-in for the app's Volley string request (called under its obfuscated name toolbox.q): POSTs
// the request parameters as the form fields of com.jalnotia.params.Params (cp, re, ke, bparam,
// cparam) to the address with HttpURLConnection and hands the answer text to the listener.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.m;
import com.jalnotia.params.AbsParam;
import com.jalnotia.params.Params;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class q extends Request {

	private final AbsParam params;
	private final Response.Listener<String> listener;
	private final Response.ErrorListener errorListener;
	private final m.b answerListener;
	private final m.a failureListener;

	public q(String url, AbsParam params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url);
		this.params = params;
		this.listener = listener;
		this.errorListener = errorListener;
		this.answerListener = null;
		this.failureListener = null;
	}

	public q(String url, AbsParam params, m.b listener, m.a errorListener) {
		super(url);
		this.params = params;
		this.listener = null;
		this.errorListener = null;
		this.answerListener = listener;
		this.failureListener = errorListener;
	}

	@Override
	public q a(Object tag) {
		super.a(tag);
		return this;
	}

	private String body() throws IOException {
		Params p = new Params(params);
		return "cp=" + enc(p.cp) + "&re=" + enc(p.re) + "&ke=" + enc(p.ke) + "&bparam=" + enc(p.bparam)
				+ "&cparam=" + enc(p.cparam);
	}

	private static String enc(String v) throws IOException {
		return v == null ? "" : URLEncoder.encode(v, "UTF-8");
	}

	@Override
	protected String perform() throws VolleyError {
		HttpURLConnection conn = null;
		try {
			byte[] form = body().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(form.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(form);
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			if (status < 200 || status > 299) {
				throw new VolleyError("HTTP " + status + " for " + url, status, null);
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
		} catch (IOException | RuntimeException e) {
			throw new VolleyError(String.valueOf(e.getMessage()), 0, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		} else if (answerListener != null) {
			answerListener.a(response);
		}
	}

	@Override
	protected void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		} else if (failureListener != null) {
			failureListener.a(error);
		}
	}
}
