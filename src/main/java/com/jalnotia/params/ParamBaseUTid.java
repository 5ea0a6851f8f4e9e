/*
 * Holds a token String and tId on top of AbsParam; ParamInviteConfirm builds on this pair.
 */
package com.jalnotia.params;

public class ParamBaseUTid extends AbsParam {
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
