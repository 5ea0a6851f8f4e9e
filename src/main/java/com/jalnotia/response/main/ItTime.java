/*
 * Holds one picture entry: itemtype, picId, picTitle, full and small paths, suffix, a description,
 * width and height, status, a creation time string, three alreadyX int markers and an EventInfo.
 * Every value is stored and returned unchanged, with no validation or derived fields.
 */
package com.jalnotia.response.main;

public class ItTime {
	/**
	 * The only field with a non-null default; the other strings stay null until set.
	 */
	public String itemtype = "";
	public int picId;
	public String picTitle;
	/**
	 * picPath and smallPath are declared together but are independent strings; setting one leaves
	 * the other untouched.
	 */
	public String picPath, smallPath;
	public String suffix;

	public String picInfo;// 描述
	/**
	 * width and height are strings, not numbers, so callers must parse them before any arithmetic
	 * and must handle null or non-numeric text.
	 */
	public String width;
	public String height;
	public int status;
	/**
	 * The creation time is kept as a string, so it can't be compared or sorted as a date without
	 * parsing.
	 */
	public String strCreateTime;
	/**
	 * alreadyLove, alreadyMeng and alreadyDashing are ints, 0 when unset; no code here restricts
	 * them to 0 or 1.
	 */
	public int alreadyLove;// 是否我赞过
	public int alreadyMeng;// 是否以萌过
	public int alreadyDashing;
	public EventInfo event;

	public int getAlreadyDashing() {
		return alreadyDashing;
	}

	public int getAlreadyLove() {
		return alreadyLove;
	}

	public int getAlreadyMeng() {
		return alreadyMeng;
	}

	public EventInfo getEvent() {
		return event;
	}

	public String getHeight() {
		return height;
	}

	public String getItemtype() {
		return itemtype;
	}

	public int getPicId() {
		return picId;
	}

	public String getPicInfo() {
		return picInfo;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPicTitle() {
		return picTitle;
	}

	public String getSmallPath() {
		return smallPath;
	}

	public int getStatus() {
		return status;
	}

	public String getStrCreateTime() {
		return strCreateTime;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getWidth() {
		return width;
	}

	public void setAlreadyDashing(int alreadyDashing) {
		this.alreadyDashing = alreadyDashing;
	}

	public void setAlreadyLove(int alreadyLove) {
		this.alreadyLove = alreadyLove;
	}

	public void setAlreadyMeng(int alreadyMeng) {
		this.alreadyMeng = alreadyMeng;
	}

	public void setEvent(EventInfo event) {
		this.event = event;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setPicInfo(String picInfo) {
		this.picInfo = picInfo;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setPicTitle(String picTitle) {
		this.picTitle = picTitle;
	}

	public void setSmallPath(String smallPath) {
		this.smallPath = smallPath;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStrCreateTime(String strCreateTime) {
		this.strCreateTime = strCreateTime;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setWidth(String width) {
		this.width = width;
	}

}
