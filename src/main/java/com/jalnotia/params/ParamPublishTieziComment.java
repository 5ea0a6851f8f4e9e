/*
 * Holds the inputs for publishing a comment: title and info text, an item URL and type, sticker
 * ids, an image suffix with width and height, the ids tId, pcmId and topicId, and a token. It
 * extends AbsParam, so it can be handed to the Params constructor, which turns it into JSON and
 * encrypts it. Each field is public and also has a plain getter and setter, and none of them
 * checks or converts a value.
 */
package com.jalnotia.params;

public class ParamPublishTieziComment extends AbsParam{

	public String stickerIds;
	public String title;
	public String info;
	public String itemurl;
	public String itemtype;
	/**
	 * The int ids default to 0, so one that is never set reads as 0 rather than as missing.
	 */
	public int tId;
	public String suffix;
	public int height;
	public int width;
	public int copyPic;
	public int pcmId;
	public int topicId;
	public String token;
	
	
	public int getCopyPic() {
		return copyPic;
	}
	public void setCopyPic(int copyPic) {
		this.copyPic = copyPic;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getItemtype() {
		return itemtype;
	}
	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}
	public String getItemurl() {
		return itemurl;
	}
	public void setItemurl(String itemurl) {
		this.itemurl = itemurl;
	}
	public int getPcmId() {
		return pcmId;
	}
	public void setPcmId(int pcmId) {
		this.pcmId = pcmId;
	}
	public String getStickerIds() {
		return stickerIds;
	}
	public void setStickerIds(String stickerIds) {
		this.stickerIds = stickerIds;
	}
	public String getSuffix() {
		return suffix;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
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
	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
}
