/*
 * Extends ParamPicId with a token, a tId and an fWoId; the accessors keep each field's casing, as
 * gettId and getfWoId show.
 */
package com.jalnotia.params;

public class ParamShouCangPic  extends ParamPicId {

	public String    token;
	public int 	  tId;
	public int       fWoId;
	
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	public int getfWoId() {
		return fWoId;
	}
	public void setfWoId(int fWoId) {
		this.fWoId = fWoId;
	}
	
	
	
}
