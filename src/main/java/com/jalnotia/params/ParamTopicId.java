/*
 * Adds an int topicId, with getter and setter, to ParamOffset1.
 */
package com.jalnotia.params;

public class ParamTopicId extends ParamOffset1{
    
	public int topicId;

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	
	
}
