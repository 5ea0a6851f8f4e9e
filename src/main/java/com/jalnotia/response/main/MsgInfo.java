/*
 * Holds one message record of ids, type codes, text, a creation time kept as a string, and related
 * picture, theme, event and sender fields. Every int field defaults to 0 and every String to null,
 * so a zero id cannot be told apart from an unset one. Accessors read and write the public fields
 * directly.
 */
package com.jalnotia.response.main;

public class MsgInfo {
	public int wtype;
	public String content;
	public int woId;
	public int status;
	public int id;
	public int comid;
	public String createTime;
	public int msgType;
	public int themeid;
	public String themetitle;
	public String eventtitle;
	public int picId;
	public String picUrl;
	public String mName;
	public String mIcon;
	public int mWoId;
	public String eventwap;
	public int normalMsgType;
	public int openwoid;
	/**
	 * The field name itself carries the is prefix, so its accessors are isQuickReply and
	 * setQuickReply; inside the setter the parameter shadows the field, which is why the
	 * assignment needs this.
	 */
	public boolean isQuickReply;

	public boolean isQuickReply() {
		return isQuickReply;
	}

	public void setQuickReply(boolean isQuickReply) {
		this.isQuickReply = isQuickReply;
	}

	public int getOpenwoid() {
		return openwoid;
	}

	public void setOpenwoid(int openwoid) {
		this.openwoid = openwoid;
	}

	public int getNormalMsgType() {
		return normalMsgType;
	}

	public void setNormalMsgType(int normalMsgType) {
		this.normalMsgType = normalMsgType;
	}

	public String getEventwap() {
		return eventwap;
	}

	public void setEventwap(String eventwap) {
		this.eventwap = eventwap;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getThemeid() {
		return themeid;
	}

	public void setThemeid(int themeid) {
		this.themeid = themeid;
	}

	public String getThemetitle() {
		return themetitle;
	}

	public void setThemetitle(String themetitle) {
		this.themetitle = themetitle;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Fields that start with one lowercase letter followed by a capital get accessors such as
	 * getmName, setmIcon and getmWoId, with that letter kept lowercase.
	 */
	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmIcon() {
		return mIcon;
	}

	public void setmIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	public int getmWoId() {
		return mWoId;
	}

	public void setmWoId(int mWoId) {
		this.mWoId = mWoId;
	}

	/**
	 * From here each setter comes before its getter; the order has no effect on behaviour.
	 */
	public void setWtype(int wtype) {
		this.wtype = wtype;
	}

	public int getWtype() {
		return wtype;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setWoId(int woId) {
		this.woId = woId;
	}

	public int getWoId() {
		return woId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setComid(int comid) {
		this.comid = comid;
	}

	public int getComid() {
		return comid;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEventtitle() {
		return eventtitle;
	}

	public void setEventtitle(String eventtitle) {
		this.eventtitle = eventtitle;
	}
}
