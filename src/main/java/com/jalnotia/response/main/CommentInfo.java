/*
 * Plain holder of six fields: an id, the woIcon, woName and woId trio, a createTime string and a
 * picId, each with a getter and setter. No field has an initializer, so Strings read as null and
 * ints as 0 until set.
 */
package com.jalnotia.response.main;

public class CommentInfo {
	public int id;
	public String woIcon;
	public String woName;
	public int woId;
	public String createTime;
	public int picId;
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public int getPicId() {
		return picId;
	}
	public String getWoIcon() {
		return woIcon;
	}
	public int getWoId() {
		return woId;
	}
	public String getWoName() {
		return woName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setPicId(int picId) {
		this.picId = picId;
	}
	public void setWoIcon(String woIcon) {
		this.woIcon = woIcon;
	}
	public void setWoId(int woId) {
		this.woId = woId;
	}
	public void setWoName(String woName) {
		this.woName = woName;
	}
}
