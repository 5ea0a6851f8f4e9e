/*
 * Extends Data with one CityListData, created at construction, so getData returns non-null until
 * setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class CityList extends Data {
	
    public CityListData data = new CityListData();

	public CityListData getData() {
		return data;
	}

	public void setData(CityListData data) {
		this.data = data;
	}
}
