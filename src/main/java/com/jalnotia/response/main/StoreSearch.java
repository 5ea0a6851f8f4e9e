/*
 * Wraps one StoreSearchData payload, created eagerly, so getData is non-null until setData(null)
 * is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class StoreSearch extends Data {

	public StoreSearchData getData() {
		return data;
	}

	public void setData(StoreSearchData data) {
		this.data = data;
	}

	public StoreSearchData data = new StoreSearchData();

}
