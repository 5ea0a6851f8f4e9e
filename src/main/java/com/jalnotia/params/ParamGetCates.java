/*
 * Carries raceId and ecode on AbsParam; ParamPublishMyTimeFile declares an ecode field as well.
 */
package com.jalnotia.params;

public class ParamGetCates extends AbsParam {
	public int raceId;
	public int ecode;

	public int getEcode() {
		return ecode;
	}

	public int getRaceId() {
		return raceId;
	}

	public void setEcode(int ecode) {
		this.ecode = ecode;
	}

	public void setRaceId(int raceId) {
		this.raceId = raceId;
	}

}
