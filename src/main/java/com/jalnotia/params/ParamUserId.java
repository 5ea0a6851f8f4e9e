/*
 * A base class that adds one int woId to AbsParam; several request classes extend it, and
 * ParamTuCao overrides its accessors.
 */
package com.jalnotia.params;

public class ParamUserId extends AbsParam{

	public int woId;
	
	
	public int getWoId(){
		return woId;
	}
	
	public void setWoId(int woId){
		this.woId = woId;
	}
	
}
