/*
 * Adds tId, token, itWoId and utype to ParamOffset's fields; utype is preset to 10, so it reads
 * 10, not 0, unless a caller sets it.
 */
package com.jalnotia.params;

public class ParamItTimes extends ParamOffset {
	public int tId;
	public String token;
	public int utype = 10;
	public int itWoId;

	public int getItWoId() {
		return itWoId;
	}

	public String getToken() {
		return token;
	}

	public int getUtype() {
		return utype;
	}

	public int gettId() {
		return tId;
	}

	public void setItWoId(int itWoId) {
		this.itWoId = itWoId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUtype(int utype) {
		this.utype = utype;
	}

	public void settId(int tId) {
		this.tId = tId;
	}

}
