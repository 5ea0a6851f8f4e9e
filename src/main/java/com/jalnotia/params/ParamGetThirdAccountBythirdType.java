/*
 * Adds an int thirdType to ParamOffset's fields in a final class.
 */
package com.jalnotia.params;

public final class ParamGetThirdAccountBythirdType extends ParamOffset {
	public int thirdType;

	public final int getThirdType() {
		return thirdType;
	}

	public final void setThirdType(int thirdType) {
		this.thirdType = thirdType;
	}
}
