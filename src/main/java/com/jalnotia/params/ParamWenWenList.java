/*
 * Holds the paging ints start and num with woId and wtype; all four read 0 until set, and this
 * class carries its own woId rather than extending ParamUserId.
 */
package com.jalnotia.params;

public class ParamWenWenList extends AbsParam{

	public int start;
	public int num;
	public int woId;
	public int wtype;
	
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getWoId() {
		return woId;
	}
	public void setWoId(int woId) {
		this.woId = woId;
	}
	public int getWtype() {
		return wtype;
	}
	public void setWtype(int wtype) {
		this.wtype = wtype;
	}
	
	
	
}
