/*
 * Extends ParamUserId with an id, two counts cnum and pnum, and an order string.
 */
package com.jalnotia.params;

public class ParamXPicId extends ParamUserId{

	public int     id;
	/**
	 * cnum starts at 200 and pnum at 4, so these values stay in place unless the setters change
	 * them.
	 */
	public int     cnum = 200;
	public int     pnum = 4;
	public String  order;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCnum() {
		return cnum;
	}
	public void setCnum(int cnum) {
		this.cnum = cnum;
	}
	public int getPnum() {
		return pnum;
	}
	public void setPnum(int pnum) {
		this.pnum = pnum;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	
	
	
	
	
}
