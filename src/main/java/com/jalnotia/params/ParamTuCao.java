/*
 * Carries a content string and a woId.
 */
package com.jalnotia.params;

final public class ParamTuCao extends ParamUserId{

	
	public String content;
	/**
	 * This woId hides the field of the same name in ParamUserId, and the overriding accessors use
	 * this one, so getWoId and setWoId never touch the inherited field.
	 */
	public int woId;
	
	
	final public String getContent(){
		return content;
	}
	
	final public void setContent(String content){
		this.content = content;
	}
	
	@Override
	final public int getWoId(){
		return woId;
	}
	
	@Override
	final public void setWoId(int woId){
		this.woId = woId;
	}
}
