/*
 * Adds reply text, the comment id cmId, a token and tId to the fields of ParamUserId.
 */
package com.jalnotia.params;

public class ParamCommentReply extends ParamUserId {
	public String content;
	public int cmId;
	public String token;
	public int tId;

	public int getCmId() {
		return cmId;
	}

	public String getContent() {
		return content;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Named gettId rather than getTId so JavaBeans introspection names the property tId, matching
	 * the field; getTId would yield TId.
	 */
	public int gettId() {
		return tId;
	}

	public void setCmId(int cmId) {
		this.cmId = cmId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void settId(int tId) {
		this.tId = tId;
	}

}
