// Stand-in for the app's Volley string request (called under its obfuscated name toolbox.q): a
// Volley Request<String> that POSTs the request parameters as the form fields of
// com.jalnotia.params.Params (cp, re, ke, bparam, cparam) to the address and hands the answer text
// to the listener; failures reach the error listener of Volley's Request.
package com.android.volley.toolbox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.jalnotia.params.AbsParam;
import com.jalnotia.params.Params;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class q extends Request<String> {

	private final AbsParam params;
	private final Response.Listener<String> listener;

	public q(String url, AbsParam params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.params = params;
		this.listener = listener;
		// each request goes to the network at once, even while another to the same address is out
		setShouldCache(false);
		// an answer may take 20 s; a timed-out POST is not sent again
		setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	@Override
	public q setTag(Object tag) {
		super.setTag(tag);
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
	public byte[] getBody() {
		try {
			return body().getBytes("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
