/*
 * Holds one item with a picture id, path, title and info, a creation time kept as a string, a
 * status, an item type and an optional EventInfo.
 */
package com.jalnotia.response.main;

public class MyNew {
	public int picId;
	public String strCreateTime;
	public int status;
	public String picInfo;
	/**
	 * Starts as the empty string rather than null, so calling equals on the result of getItemtype
	 * works on a fresh object; event, by contrast, stays null until setEvent.
	 */
	public String itemtype = "";
	public EventInfo event;
	public String picTitle;
	public String picPath;
	
	public EventInfo getEvent() {
		return event;
	}

	public void setEvent(EventInfo event) {
		this.event = event;
	}

	public String getItemtype() {
		return itemtype;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public int getPicId() {
		return picId;
	}
	
	public void setPicId(int picId) {
		this.picId = picId;
	}

	public String getStrCreateTime() {
		return strCreateTime;
	}

	public void setStrCreateTime(String strCreateTime) {
		this.strCreateTime = strCreateTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPicInfo() {
		return picInfo;
	}

	public void setPicInfo(String picInfo) {
		this.picInfo = picInfo;
	}

	public String getPicTitle() {
		return picTitle;
	}

	public void setPicTitle(String picTitle) {
		this.picTitle = picTitle;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
