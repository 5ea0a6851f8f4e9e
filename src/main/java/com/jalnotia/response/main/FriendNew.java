/*
 * Holds one item of friend activity: who posted it, the picture it refers to, an fwtype code, an
 * optional EventInfo and three int flags, each with a getter and setter. Only itemtype has an
 * initializer; event and every other String start null, and the ints start at 0.
 */
package com.jalnotia.response.main;

public class FriendNew {
	
	public String friendIcon;
	public String friendName;
	public int friendId;
	public int picId;
	public String picPath;
	/**
	 * fwtype is a raw int; no constants or checks here limit its values.
	 */
	public int   fwtype;
	/**
	 * event is null unless setEvent is called, so callers must check it before use.
	 */
	public EventInfo event;
	

	public String picInfo;
	public String strCreateTime;
	
	public String picTitle;
	/**
	 * These three fields are ints, not booleans, and are stored unchanged, so any value, not just
	 * 0 or 1, can appear.
	 */
	public int alreadyLove;//已赞
	public int alreadyMeng;//入梦
	public int alreadyDashing;//下注
	/**
	 * itemtype starts as an empty string, so getItemtype is non-null unless setItemtype(null) was
	 * called.
	 */
	public String itemtype="";
	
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

	public void setEvent(EventInfo event) {
		this.event = event;
	}

	public String getFriendIcon() {
		return friendIcon;
	}
	public String getFriendName() {
		return friendName;
	}

	public int getFriendId() {
		return friendId;
	}
	public int getFwtype(){
		return fwtype;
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
	public String getStrCreateTime() {
		return strCreateTime;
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
	public void setFriendIcon(String friendIcon) {
		this.friendIcon = friendIcon;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public void setFwtype(int fwtype) {
		this.fwtype = fwtype;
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

	public void setStrCreateTime(String strCreateTime) {
		this.strCreateTime = strCreateTime;
	}
	
}
