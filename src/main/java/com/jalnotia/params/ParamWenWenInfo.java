/*
 * Holds a single int woId, declared here directly rather than inherited from ParamUserId.
 */
package com.jalnotia.params;

public class ParamWenWenInfo extends AbsParam{

	public int woId;
	
	
	public int getWoId() {
		return woId;
	}
	public void setWoId(int woId) {
		this.woId = woId;
	}
	
	
	
}
