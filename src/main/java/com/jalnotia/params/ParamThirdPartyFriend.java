/*
 * Extends ParamOffset with thirdType, token and tId; the class is final, and so are all six
 * accessors.
 */
package com.jalnotia.params;

/**
 * 拉取第三方粉丝
 */
final public class ParamThirdPartyFriend extends ParamOffset{

	public int thirdType;
	public String token;
	public int tId;
	
	
	public final int getThirdType(){
		return thirdType;
	}
	
	public final void setThirdType(int thirdType){
		this.thirdType = thirdType;
	}
	
	public final String getToken(){
		return token;
	}
	
	public final void setToken(String token){
		this.token = token;
	}
	
	public final int gettId(){
		return tId;
	}
	
	public final void settId(final int tId){
		this.tId = tId;
	}
}
