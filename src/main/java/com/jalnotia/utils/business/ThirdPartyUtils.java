/*
 * Static helpers that read fields from a third-party callback query string split on "&": a
 * URL-decoded token, an integer binddogtag flag and a res status mapped onto StatusType. Each
 * scans the pairs from left to right and returns on the first pair that matches.
 */
package com.jalnotia.utils.business;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class ThirdPartyUtils {

	/**
	 * 解析Callback中的token
	 * 
	 * @param url
	 *            第三方的回调参数
	 * @return 解码后的token，未找到时为null
	 */
	public static String parseToken(String url) {
		String[] splits = url.split("&");
		for (int i = 0; i < splits.length; i++) {
			// This is a substring test, so a pair containing "token" anywhere, in its key or its
			// value, qualifies. A pair with more than one "=" splits into over two parts and is
			// skipped.
			if (splits[i].contains("token")) {
				String[] temps = splits[i].split("=");
				if (temps.length == 2) {
					try {
						// If decoding throws UnsupportedEncodingException, the exception is
						// swallowed and the scan moves on to the next pair.
						String token = URLDecoder.decode(temps[1], "UTF-8");
						return token;
					} catch (UnsupportedEncodingException e) {
					}
				}
			}
		}
		return null;
	}

	/**
	 * The dog-tag binding flag of the callback ("binddogtag=1"); 0 when it is not there.
	 */
	public static int parseBindDogTag(String url) {
		for (String pair : url.split("&")) {
			String[] kv = pair.split("=");
			if (kv.length == 2 && kv[0].equalsIgnoreCase("binddogtag")) {
				try {
					// Example: "a=1&binddogtag=1" gives 1, and "BindDogTag=x" gives 0 through the
					// catch, because the key match ignores case.
					return Integer.parseInt(kv[1]);
				} catch (NumberFormatException e) {
					return 0;
				}
			}
		}
		return 0;
	}

	/**
	 * 解析Callback中的res
	 * 
	 * @param url
	 *            第三方的回调参数
	 * @return 解析出的状态，未找到时为FAIL
	 */
	public static StatusType parseStatus(String url) {
		String[] splits = url.split("&");
		for (int i = 0; i < splits.length; i++) {
			// The "?res=" case covers a first pair that still carries the path, e.g. "cb?res=0",
			// which splits into ["cb?res", "0"].
			if (splits[i].startsWith("res=") || splits[i].contains("?res=")) {
				String[] temps = splits[i].split("=");
				if (temps.length == 2) {
					// A non-numeric value throws NumberFormatException out of this method. Only 0
					// maps to SUCCESS; every other number maps to FAIL.
					int status = Integer.parseInt(temps[1]);
					if (status == StatusType.SUCCESS.getValue()) {
						return StatusType.SUCCESS;
					} else {
						return StatusType.FAIL;
					}
				}
			}
		}
		return StatusType.FAIL;
	}

	public static enum StatusType {
		SUCCESS(0, "success"), FAIL(1, "fail");

		private final int value;
		private final String expr;

		private StatusType(int value, String expr) {
			this.value = value;
			this.expr = expr;
		}

		public String getExpr() {
			return expr;
		}

		public int getValue() {
			return value;
		}
	}
}
