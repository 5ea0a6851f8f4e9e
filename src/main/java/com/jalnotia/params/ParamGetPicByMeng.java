/*
 * Query fields for the getpicbymeng request, matching the sample below field for field. Apart from
 * itemtype, which is preset to a comma-separated list of three kinds, every field starts at 0
 * until set. showtime is the only long, so it can hold values past the int range.
 */
package com.jalnotia.params;

/**
 * getpicbymeng data={%22raceId%22
 * :1,"cityId":300,"familyId":0,"shownum":0,"showtime":0,"random":0,"itemtype":
 * "pic,gif,video","rtntype":0,"start":0,"num":20,"index":0}
 */
public class ParamGetPicByMeng extends AbsParam {
	public int raceId;
	public int cityId;
	public int familyId;
	public int shownum;
	public long showtime;
	public int random;
	/**
	 * A caller wanting fewer kinds replaces the whole string, for example with pic,gif as
	 * ParamMengChong presets; the setter does no parsing or checking.
	 */
	public String itemtype = "pic,gif,video";
	public int rtntype;
	public int start;
	/**
	 * Stays 0 unless set, while the sample above passes 20.
	 */
	public int num;
	public int index;

	public int getCityId() {
		return cityId;
	}

	public int getFamilyId() {
		return familyId;
	}

	public int getIndex() {
		return index;
	}

	public String getItemtype() {
		return itemtype;
	}

	public int getNum() {
		return num;
	}

	public int getRaceId() {
		return raceId;
	}

	public int getRandom() {
		return random;
	}

	public int getRtntype() {
		return rtntype;
	}

	public int getShownum() {
		return shownum;
	}

	public long getShowtime() {
		return showtime;
	}

	public int getStart() {
		return start;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setFamilyId(int familyId) {
		this.familyId = familyId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setRaceId(int raceId) {
		this.raceId = raceId;
	}

	public void setRandom(int random) {
		this.random = random;
	}

	public void setRtntype(int rtntype) {
		this.rtntype = rtntype;
	}

	public void setShownum(int shownum) {
		this.shownum = shownum;
	}

	public void setShowtime(long showtime) {
		this.showtime = showtime;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
