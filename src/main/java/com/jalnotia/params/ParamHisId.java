/*
 * Carries the single twoId shown in the sample below, 0 until set.
 */
package com.jalnotia.params;

/**
 * {"twoId":1}
 * 
 */
public class ParamHisId extends AbsParam {
	public int twoId;

	public int getTwoId() {
		return twoId;
	}

	public void setTwoId(int twoId) {
		this.twoId = twoId;
	}

}
