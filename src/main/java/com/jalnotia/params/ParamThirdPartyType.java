/*
 * Request parameters that add one thirdType value, which can be set directly or through its getter
 * and setter.
 */
package com.jalnotia.params;

/**
 * 话题入口参数类
 */
public final class ParamThirdPartyType extends BaseParam {

	private static final long serialVersionUID = 1L;
	/** thirdType */
	public int thirdType;

	public final int getThirdType() {
		return thirdType;
	}

	public final void setThirdType(int thirdType) {
		this.thirdType = thirdType;
	}

}
