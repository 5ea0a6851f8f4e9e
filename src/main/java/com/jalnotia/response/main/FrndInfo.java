/*
 * Holds one friend entry: id, woIcon, woName, woId and a createTime string, each with a getter and
 * setter. It matches CommentInfo except for picId. No field is initialized, so Strings read null
 * and ints 0.
 */
package com.jalnotia.response.main;

public class FrndInfo {
	public int id;
	public String woIcon;//朋友头像URL
    public String woName;//朋友昵称
	public int woId;//朋友我我我id
	public String createTime;
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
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
