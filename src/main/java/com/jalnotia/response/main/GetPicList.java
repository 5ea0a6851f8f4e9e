/*
 * Holds one page of PicDetail entries with paging and display values: nextpage, hastop, shownum
 * and showtime. Each is stored and returned unchanged, with no checks between them.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GetPicList extends BasePageData<PicDetail> {

	/**
	 * An int rather than a boolean, so any value is accepted; it is 0 when unset.
	 */
	public int hastop;
	public ArrayList<PicDetail> list = new ArrayList<PicDetail>();
	public int nextpage;
	public int shownum;

	/**
	 * The only long field here, so values beyond the int range fit; it is 0 when unset.
	 */
	public long showtime;

	public int getHastop() {
		return hastop;
	}

	public ArrayList<PicDetail> getList() {

		return list;
	}

	public int getNextpage() {
		return nextpage;
	}

	public int getShownum() {
		return shownum;
	}

	public long getShowtime() {
		return showtime;
	}

	public void setHastop(int hastop) {
		this.hastop = hastop;
	}

	public void setList(ArrayList<PicDetail> list) {
		this.list = list;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	public void setShownum(int shownum) {
		this.shownum = shownum;
	}

	public void setShowtime(long showtime) {
		this.showtime = showtime;
	}

}
