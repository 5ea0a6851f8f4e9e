package com.jalnotia.params;

/**
 * A pet race, the base of FamilyId; defaults to 0.
 */
public class RaceId extends AbsParam {
	public int raceId;

	public int getRaceId() {
		return raceId;
	}

	public void setRaceId(int raceId) {
		this.raceId = raceId;
	}
}
