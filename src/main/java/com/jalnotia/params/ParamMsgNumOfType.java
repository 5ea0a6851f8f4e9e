/*
 * Carries woId and a topic String for the getmsgnumoftype request described below; woId starts at
 * 0 and topic at null until set.
 */
package com.jalnotia.params;

/**
 * url: getmsgnumoftype
 * data={"woId":1,"topic":%22%22} jsoning：{} params：{"woId":1,"topic":""},0参赛，1支持 ，
 * 3找队友，4赞，5礼物（礼物和赞写在了一条中）
 */
public class ParamMsgNumOfType extends AbsParam {
	public int woId;
	public String topic;

	public String getTopic() {
		return topic;
	}

	public int getWoId() {
		return woId;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setWoId(int woId) {
		this.woId = woId;
	}

}
