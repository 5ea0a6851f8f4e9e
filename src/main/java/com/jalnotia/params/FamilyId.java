/*
 * Adds an int familyId, 0 until set, to the fields inherited from RaceId.
 */
package com.jalnotia.params;

public class FamilyId extends RaceId {
	public int familyId;

	public int getFamilyId() {
		return familyId;
	}

	public void setFamilyId(int familyId) {
		this.familyId = familyId;
	}
}
