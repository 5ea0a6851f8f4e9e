/*
 * Record for one event entry, holding a banner, a page link, an open flag and start and end times,
 * each with a plain getter and setter.
 */
package com.jalnotia.response.lingyang;

public class ZhuanQuDetailItem {
	public String banner;

	/**
	 * etime and stime are set independently, and nothing checks that the start comes before the
	 * end.
	 */
	public long etime;

	public int eventid;

	public String getBanner() {
		return banner;
	}

	public long getEtime() {
		return etime;
	}

	public int getEventid() {
		return eventid;
	}

	public int getIsopened() {
		return isopened;
	}

	public long getStime() {
		return stime;
	}

	public String getWapurl() {
		return wapurl;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setEtime(long etime) {
		this.etime = etime;
	}

	public void setEventid(int eventid) {
		this.eventid = eventid;
	}

	public void setIsopened(int isopened) {
		this.isopened = isopened;
	}

	public void setStime(long stime) {
		this.stime = stime;
	}

	public void setWapurl(String wapurl) {
		this.wapurl = wapurl;
	}

	/**
	 * isopened is an int, not a boolean, so callers compare it against numbers.
	 */
	public int isopened;

	public long stime;

	public String wapurl;
	

	
}
