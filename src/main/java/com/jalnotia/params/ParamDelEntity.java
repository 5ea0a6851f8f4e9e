/*
 * Holds the same entityId as ParamEntityId plus token and tId, but extends AbsParam directly, so
 * the two share no type below AbsParam.
 */
package com.jalnotia.params;

public class ParamDelEntity extends AbsParam {
	public int tId;
	public String token;
	public int entityId;

	public int getEntityId() {
		return entityId;
	}

	public String getToken() {
		return token;
	}

	public int gettId() {
		return tId;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void settId(int tId) {
		this.tId = tId;
	}

}
