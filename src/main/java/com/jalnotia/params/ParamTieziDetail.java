/*
 * Holds the two ids of a detail request, topicId and commtId, each with a getter and setter; an id
 * that is never set stays 0.
 */
package com.jalnotia.params;

public class ParamTieziDetail extends AbsParam{

	public int         topicId;                        //话题ID
	public int         commtId;                        //评论ID

	
	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public int getCommtId() {
		return commtId;
	}
	public void setCommtId(int commtId) {
		this.commtId = commtId;
	}
	
	
	
}
