/*
 * Fields for a publish request: token and tId, size, suffix, type, url, text fields, location,
 * eventId and woId. Nothing is preset or checked, so ints start at 0 and Strings at null, and each
 * setter stores what it receives. Compared with ParamPublishMyTimeFile it adds eventId, woId,
 * labels, lng, lat and stickers and lacks cateId, ecode and realtime.
 */
package com.jalnotia.params;

public class ParamPublishFile extends AbsParam{
	public String token;
	public int tId;
	public int width;
	public int height;
	public String suffix;
	public String info;
	/**
	 * itemtype has no preset here, unlike the list defaults in ParamGetPicByMeng and
	 * ParamMengChong.
	 */
	public String itemtype;
	public int eventId;
	public int woId;
	public String title;
	public String labels;
	public String itemurl;
	/**
	 * lng and lat are Strings, not numbers, so nothing here checks their format or range.
	 */
	public String lng;
	public String lat;
	public String stickers;

	public int getEventId() {
		return eventId;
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

	public String getLabels() {
		return labels;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getStickers() {
		return stickers;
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

	public int getWoId() {
		return woId;
	}

	public int gettId() {
		return tId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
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

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setStickers(String stickers) {
		this.stickers = stickers;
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

	public void setWoId(int woId) {
		this.woId = woId;
	}

	public void settId(int tId) {
		this.tId = tId;
	}


}
