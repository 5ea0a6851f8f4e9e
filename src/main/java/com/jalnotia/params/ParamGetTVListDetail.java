/*
 * Query fields keyed by woId, with cnum preset to 3, pnum to 4 and itemtype to video, while woId,
 * start and num stay 0 until set.
 */
package com.jalnotia.params;

public class ParamGetTVListDetail extends AbsParam {
	public int woId;
	public int cnum = 3;
	public int pnum = 4;
	/**
	 * A single kind here, where ParamGetPicByMeng presets three separated by commas.
	 */
	public String itemtype = "video";
	public int start;
	public int num;

	public int getCnum() {
		return cnum;
	}

	public String getItemtype() {
		return itemtype;
	}

	public int getNum() {
		return num;
	}

	public int getPnum() {
		return pnum;
	}

	public int getStart() {
		return start;
	}

	public int getWoId() {
		return woId;
	}

	public void setCnum(int cnum) {
		this.cnum = cnum;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPnum(int pnum) {
		this.pnum = pnum;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setWoId(int woId) {
		this.woId = woId;
	}

}
