/*
 * Adds an int index and an order given as a String to ParamPicId; index starts at 0 and order at
 * null until set.
 */
package com.jalnotia.params;

public class ParamCommentList extends ParamPicId {
	public int index;
	public String order;

	public int getIndex() {
		return index;
	}

	public String getOrder() {
		return order;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setOrder(String order) {
		this.order = order;
	}

}
