/*
 * Adds the comment id cmId, token and tId to ParamUserId; the ints start at 0 and the token at
 * null until set.
 */
package com.jalnotia.params;

public class ParamDelComment extends ParamUserId {
	public String token;
	public int cmId;
	public int tId;

	public int getCmId() {
		return cmId;
	}

	public String getToken() {
		return token;
	}

	public int gettId() {
		return tId;
	}

	public void setCmId(int cmId) {
		this.cmId = cmId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void settId(int tId) {
		this.tId = tId;
	}
}
