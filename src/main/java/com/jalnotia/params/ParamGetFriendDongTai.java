/*
 * Adds token, tId and an int stype to ParamOffset's fields; the ints start at 0 and token at null
 * until set.
 */
package com.jalnotia.params;

public class ParamGetFriendDongTai extends ParamOffset {
	public String token;
	public int tId;
	public int stype;

	public int getStype() {
		return stype;
	}

	public String getToken() {
		return token;
	}

	public int gettId() {
		return tId;
	}

	public void setStype(int stype) {
		this.stype = stype;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void settId(int tId) {
		this.tId = tId;
	}

}
