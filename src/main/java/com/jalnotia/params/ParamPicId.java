/*
 * Adds picId to ParamOffset1; ParamComment, ParamCommentList, ParamDelPic and ParamPraisePic build
 * on it.
 */
package com.jalnotia.params;

public class ParamPicId extends ParamOffset1 {
	public int picId;

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

}
