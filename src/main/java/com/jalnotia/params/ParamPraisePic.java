/*
 * Adds tId, token, pWoId and an int praiseType to ParamPicId, all 0 or null until set.
 */
package com.jalnotia.params;

public class ParamPraisePic extends ParamPicId {
	public int tId;
	public String token;
	public int pWoId;
	public int praiseType;

	public int getPraiseType() {
		return praiseType;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Named getpWoId so JavaBeans introspection names the property pWoId, matching the field.
	 */
	public int getpWoId() {
		return pWoId;
	}

	public int gettId() {
		return tId;
	}

	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setpWoId(int pWoId) {
		this.pWoId = pWoId;
	}

	public void settId(int tId) {
		this.tId = tId;
	}
}
