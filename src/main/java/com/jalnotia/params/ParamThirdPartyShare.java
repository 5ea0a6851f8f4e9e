/*
 * Describes a share on top of the inherited woId: topicId, picId, byWoId, shareType and text, plus
 * separate fields qqToken, qqUid, sinaWeiboToken and doubanToken.
 */
package com.jalnotia.params;

public class ParamThirdPartyShare extends ParamUserId {

	public int    topicId;
	/**
	 * byWoId is set to 0 explicitly, equal to the int default; its accessors sit among the field
	 * declarations, which changes nothing about how the class behaves.
	 */
	public int    byWoId  = 0;
	public  int    getByWoId() {
		return byWoId;
	}

	public  void setByWoId(int byWoId) {
		this.byWoId = byWoId;
	}

	public int    picId;
	/**
	 * Each token is its own String that stays null until set, independent of shareType, so which
	 * tokens get filled is entirely up to the caller.
	 */
	public String qqToken;
	public String qqUid;
	public String sinaWeiboToken;
	public int    shareType;
	public String doubanToken;
	public String text;
	
	
	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public int getPicId() {
		return picId;
	}
	public void setPicId(int picId) {
		this.picId = picId;
	}
	public String getQqToken() {
		return qqToken;
	}
	public void setQqToken(String qqToken) {
		this.qqToken = qqToken;
	}
	public String getQqUid() {
		return qqUid;
	}
	public void setQqUid(String qqUid) {
		this.qqUid = qqUid;
	}
	public String getSinaWeiboToken() {
		return sinaWeiboToken;
	}
	public void setSinaWeiboToken(String sinaWeiboToken) {
		this.sinaWeiboToken = sinaWeiboToken;
	}
	
	public int getShareType() {
		return shareType;
	}
	public void setShareType(int shareType) {
		this.shareType = shareType;
	}
	public String getDoubanToken() {
		return doubanToken;
	}
	public void setDoubanToken(String doubanToken) {
		this.doubanToken = doubanToken;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	
	
}
