/*
 * Asks for a page of comments: start and num select the slice, order is a free-form String, and
 * commtId and topicId are the ids the list is requested for.
 */
package com.jalnotia.params;

public class ParamTieziCommentList extends AbsParam{

	/**
	 * start and num default to 0 and pass through unchecked, and order stays null unless set.
	 */
	public int         start;
	public int         num;
	public String      order;
	public int         commtId;
	

	public int         topicId;
	
	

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

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public int getCommtId() {
		return commtId;
	}

	public void setCommtId(int commtId) {
		this.commtId = commtId;
	}



	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	
	
}
