/*
 * picId comes from ParamPicId, and this class adds the token and tId pair.
 */
package com.jalnotia.params;

public class ParamDelPic extends ParamPicId {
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
