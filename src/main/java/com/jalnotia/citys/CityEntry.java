package com.jalnotia.citys;

/**
 * A row of the city list: a province or one of its cities.
 */
public class CityEntry {
	public int areaId;
	public boolean isProvince;
	public String title = "";
}
