/*
 * Holds one int, areaId, which reads as 0 until set.
 */
package com.jalnotia.response.main;

public class CityIsOpenData {
	public int areaId;

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

}
