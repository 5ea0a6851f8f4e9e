/*
 * Adds token and tId to ParamOffset1's fields, the same pair ParamBaseUTid holds, without
 * extending it.
 */
package com.jalnotia.params;

public class ParamGetMyTime extends ParamOffset1 {
	public String token;
	public int tId;

	public String getToken() {
		return token;
	}

	public int gettId() {
		return tId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void settId(int tId) {
		this.tId = tId;
	}

}
