/*
 * Paging fields start and num plus itemtype, preset to pic,gif, one kind fewer than
 * ParamGetPicByMeng's default list.
 */
package com.jalnotia.params;

public class ParamMengChong extends AbsParam {
	public int start;
	public int num;
	public String itemtype = "pic,gif";

	public int getStart() {
		return start;
	}

	public int getNum() {
		return num;
	}

	public String getItemtype() {
		return itemtype;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
