/*
 * Extends ParamPicId, so besides cWoId, content, token and tId it also carries picId and whatever
 * ParamOffset1 supplies.
 */
package com.jalnotia.params;

public class ParamComment extends ParamPicId {
	public int cWoId;
	public String content;
	public String token;
	public int tId;

	public String getContent() {
		return content;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Named getcWoId, with the lowercase c kept, so JavaBeans introspection names the property
	 * cWoId, matching the field.
	 */
	public int getcWoId() {
		return cWoId;
	}

	public int gettId() {
		return tId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setcWoId(int cWoId) {
		this.cWoId = cWoId;
	}

	public void settId(int tId) {
		this.tId = tId;
	}
}
