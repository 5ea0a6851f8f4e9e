/*
 * Extends Data with one CityIsOpenData, created at construction so getData is non-null until
 * replaced.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class CityIsOpen extends Data {
	public CityIsOpenData data = new CityIsOpenData();

	public CityIsOpenData getData() {
		return data;
	}

	public void setData(CityIsOpenData data) {
		this.data = data;
	}

}
