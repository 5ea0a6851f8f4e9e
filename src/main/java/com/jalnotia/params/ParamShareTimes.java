/*
 * Extends ParamPicId with four int fields, platform, eggsId, giftId and topicId, each with a
 * getter and setter that only read or write it.
 */
package com.jalnotia.params;

public class ParamShareTimes extends ParamPicId {

	/**
	 * Any of these fields that is never set stays 0.
	 */
	public int platform;
	public int eggsId;
	public int giftId;
	public int topicId;

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public int getEggsId() {
		return eggsId;
	}

	public void setEggsId(int eggsId) {
		this.eggsId = eggsId;
	}

	public int getGiftId() {
		return giftId;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

}
