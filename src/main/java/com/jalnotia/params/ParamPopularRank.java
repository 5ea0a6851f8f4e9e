/*
 * Query fields preset to the values in the sample below: raceId 1, angle 1, start 0 and num 0.
 */
package com.jalnotia.params;

/**
 * { "raceId":1,"angle":1,"start":0,"num":0}
 * <p/>
 * <p/>
 * angle1居全国，2居上海
 * 
 */
public class ParamPopularRank extends AbsParam {
	public int raceId = 1;
	public int angle = 1;
	public int start = 0;
	/**
	 * The explicit 0s for start and num equal the int defaults, so only the raceId and angle
	 * presets change anything.
	 */
	public int num = 0;

	public int getAngle() {
		return angle;
	}

	public int getNum() {
		return num;
	}

	public int getRaceId() {
		return raceId;
	}

	public int getStart() {
		return start;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setRaceId(int raceId) {
		this.raceId = raceId;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
