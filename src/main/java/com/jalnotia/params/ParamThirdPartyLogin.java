/*
 * Holds only thirdType, an int that reads 0 when not set.
 */
package com.jalnotia.params;

/**
 * 第三方登录
 */
public class ParamThirdPartyLogin  extends AbsParam{

	public int thirdType;

	
	public int getThirdType() {
		return thirdType;
	}

	public void setThirdType(int thirdType) {
		this.thirdType = thirdType;
	}
	
}
