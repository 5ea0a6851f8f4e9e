/*
 * Holds the friend and picture fields of one activity item, each with a getter and setter, and
 * starts every String as null and every int as 0. It repeats the matching fields of FriendNew but
 * shares no type with it, so a field added to one does not appear in the other.
 */
package com.jalnotia.response.main;

public class FriendNewInfo  {
	public String friendIcon;
	public String friendName;
	public int friendId;
	public int picId;
	public String picPath;
	public String picInfo;
	/**
	 * strCreateTime is a String taken as given, with no parsing.
	 */
	public String strCreateTime;
	
	public String picTitle;
	
	public String getFriendIcon() {
		return friendIcon;
	}
	public String getFriendName() {
		return friendName;
	}

	public int getFriendId() {
		return friendId;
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
	public String getStrCreateTime() {
		return strCreateTime;
	}
	public void setFriendIcon(String friendIcon) {
		this.friendIcon = friendIcon;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public void setFriendId(int friendId) {
		this.friendId = friendId;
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

	public void setStrCreateTime(String strCreateTime) {
		this.strCreateTime = strCreateTime;
	}
}
