/*
 * Wraps one StorePicsData payload, created eagerly, so getData is non-null until setData(null) is
 * called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class StorePics extends Data {

	public StorePicsData getData() {
		return data;
	}

	public void setData(StorePicsData data) {
		this.data = data;
	}

	public StorePicsData data = new StorePicsData();

}
