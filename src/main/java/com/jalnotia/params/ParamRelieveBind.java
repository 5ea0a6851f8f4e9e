/*
 * Adds thirdType and tId to the woId it inherits from ParamUserId, all as plain ints with matching
 * getters and setters.
 */
package com.jalnotia.params;

/**
 * 
 * 修改用户的第三方绑定
 */
public class ParamRelieveBind extends ParamUserId {

	public int thirdType;
	public int tId;
	
	public int getThirdType() {
		return thirdType;
	}
	public void setThirdType(int thirdType) {
		this.thirdType = thirdType;
	}

	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	
}
