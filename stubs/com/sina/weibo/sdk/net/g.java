// Stand-in for the Weibo SDK's WeiboParameters (obfuscated name net.g): the parameters of a call.
package com.sina.weibo.sdk.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class g {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public g(String appKey) {
		values.put("source", appKey);
	}

	public void a(String key, String value) {
		values.put(key, value);
	}

	/** The parameters as a URL-encoded query. */
	String encoded() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> v : values.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(v.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(v.getValue() == null ? "" : v.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
