/*
 * Fields for a publish request that adds cateId, ecode and realtime to the token, tId, size,
 * suffix, type, url and text fields. Nothing is preset or validated, so ints start at 0, Strings
 * at null and realtime at 0L until set. It repeats nine fields of ParamPublishFile instead of
 * sharing a base class with it, so a change to one class is not seen by the other.
 */
package com.jalnotia.params;

public class ParamPublishMyTimeFile extends AbsParam {
	public String token;
	public int tId;
	public int width;
	public int height;
	public String suffix;
	public String info;
	public String itemtype;
	public String title;
	public String itemurl;
	public int cateId;
	/**
	 * ecode also appears in ParamGetCates, next to raceId.
	 */
	public int ecode;
	/**
	 * realtime is the only long here, so values past 2147483647 fit without overflow.
	 */
	public long realtime;

	public int getCateId() {
		return cateId;
	}

	public int getEcode() {
		return ecode;
	}

	public int getHeight() {
		return height;
	}

	public String getInfo() {
		return info;
	}

	public String getItemtype() {
		return itemtype;
	}

	public String getItemurl() {
		return itemurl;
	}

	public long getRealtime() {
		return realtime;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getTitle() {
		return title;
	}

	public String getToken() {
		return token;
	}

	public int getWidth() {
		return width;
	}

	public int gettId() {
		return tId;
	}

	public void setCateId(int cateId) {
		this.cateId = cateId;
	}

	public void setEcode(int ecode) {
		this.ecode = ecode;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public void setItemurl(String itemurl) {
		this.itemurl = itemurl;
	}

	public void setRealtime(long realtime) {
		this.realtime = realtime;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void settId(int tId) {
		this.tId = tId;
	}
}
