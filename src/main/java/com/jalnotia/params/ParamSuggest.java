/*
 * Carries a content text and a woId, each with a plain getter and setter.
 */
package com.jalnotia.params;

public class ParamSuggest  extends AbsParam{

	public String content;
	public int    woId;
	
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getWoId() {
		return woId;
	}
	public void setWoId(int woId) {
		this.woId = woId;
	}
	
	
}
