/*
 * Pulls single fields out of a response string of name=value pairs joined by '&': a URL-decoded
 * token, an error text, a success or failure status and three integer fields. Each parser splits
 * on '&' and takes the first matching pair whose split on '=' gives exactly two parts. It falls
 * back to a default when no pair qualifies.
 */
package com.jalnotia.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class ThirdPartyUtils {

	public static String parseToken(String result) {
		String token = "";
		String[] nameValuePairs = result.split("&");
		for (String pairString : nameValuePairs) {
			// contains matches the name anywhere in the pair text, so a longer name holding token
			// also matches. A failed decode moves on to later pairs, and null comes back when no
			// pair yields a token.
			if (pairString.contains("token")) {
				String[] pair = pairString.split("=");
				if (pair.length == 2) {
					try {
						token = URLDecoder.decode(pair[1], "UTF-8");
						return token;
					} catch (UnsupportedEncodingException e) {
					}
				}
			}
		}
		return null;
	}
	
	
	public static String parseErrorMessage(String result){
		String errorMessage="绑定失败";
		String[] nameValuePairs = result.split("&");
		for (String pairString : nameValuePairs) {
			if (pairString.contains("errcode")) {
				String[] pair = pairString.split("=");
				if (pair.length == 2) {
					// A non-numeric code throws NumberFormatException. Only code 131 changes the
					// default text, and every other code returns the default.
					int errcode=Integer.parseInt(pair[1]);
					if(errcode==131){
						return errorMessage="此第三方账号已经被绑定，绑定失败!";
					}
					return errorMessage;
				}
			}
		}
		return errorMessage;
	}
	
	public static StatusType parseStatus(String result){
		StatusType status = StatusType.FAIL;
		String[] nameValuePairs = result.split("&");
		for (String pairString : nameValuePairs) {
			// The first "res" pair decides; only SUCCESS's value 0 gives SUCCESS.
			if (pairString.startsWith("res=") || pairString.contains("?res=")) {
				String[] pair = pairString.split("=");
				if (pair.length == 2) {
					// Integer.parseInt throws NumberFormatException on a non-numeric value, and
					// the exception reaches the caller.
					int tmp=Integer.parseInt(pair[1]);
					if(tmp == StatusType.SUCCESS.getValue()){
						status=StatusType.SUCCESS;
					}
					return status;
				}
			}
		}
		return status;
	}
	
	/**
	 * 拆解调皮死目标ID
	 * 
	 */
	public static int parseTargetId(String result){
		// Integer.MIN_VALUE marks a missing field. Integer.valueOf is unboxed here and throws on a
		// non-numeric value.
		int targetId = Integer.MIN_VALUE;
		String[] nameValuePairs = result.split("&");
		for (String pairString : nameValuePairs) {
			if (pairString.contains("tId")) {
				String[] pair = pairString.split("=");
				if (pair.length == 2) {
					targetId = Integer.valueOf(pair[1]);
					break;
				}
			}
		}
		return targetId;
	}
	/**
	 * 拆解第三方绑定后的温温斯ID
	 * 
	 */
	public static int parseWoId(String result){
		int woId = Integer.MIN_VALUE;
		String[] nameValuePairs = result.split("&");
		for (String pairString : nameValuePairs) {
			if (pairString.contains("woId")) {
				String[] pair = pairString.split("=");
				if (pair.length == 2) {
					woId = Integer.valueOf(pair[1]);
					break;
				}
			}
		}
		return woId;
	}
	
	/**
	 * 是否有开通微博微博主页 
	 * 
	 */
	public static int parseHasProfile(String result){
		int hasProfile = Integer.MIN_VALUE;
		String[] nameValuePairs = result.split("&");
		for (String pairString : nameValuePairs) {
			if (pairString.contains("hasProfile")) {
				String[] pair = pairString.split("=");
				if (pair.length == 2) {
					hasProfile = Integer.parseInt(pair[1]);
					break;
				}
			}
		}
		return hasProfile;
	}

	public enum StatusType implements Suite.IType {
		/**
		 * 成功
		 */
		SUCCESS(0, "success"),
		/**
		 * 失败
		 */
		FAIL(1, "fail"),
		;
		private final int value;
		private final String expr;

		private StatusType(final int value, final String expr) {
			this.value = value;
			this.expr = expr;

		}

		@Override
		public final int getValue() {
			return this.value;
		}
	}
}
