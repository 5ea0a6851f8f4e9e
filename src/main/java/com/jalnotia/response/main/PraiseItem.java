/*
 * Holds one entry of a praise list: an entry id, the praising user's icon, name and id, the
 * picture id, a praise type, and a creation time kept as an unparsed string. Numeric fields read 0
 * and strings read null until set.
 */
package com.jalnotia.response.main;

public class PraiseItem {
	public int id;
	public String woIcon;
	public String woName;
	public int woId;
	public int picId;
	public int praiseType;
	public String createtime;
	
	public String getCreatetime() {
		return createtime;
	}
	public int getId() {
		return id;
	}
	public int getPicId() {
		return picId;
	}
	public int getPraiseType() {
		return praiseType;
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
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPicId(int picId) {
		this.picId = picId;
	}
	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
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
