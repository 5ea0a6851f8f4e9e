/*
 * Adds a thirdType int to the inherited woId; the class and its accessors are final.
 */
package com.jalnotia.params;

/**
 * 
 * 修改用户的第三方绑定
 */
final public class ParamThirdPartyBind  extends ParamUserId{

	public int thirdType;

	
	public final int getThirdType(){
		return thirdType;
	}
	 
	public final void setThirdType(int thirdType){
		this.thirdType = thirdType;
	}
}
