/*
 * Wraps one TieziAddData payload, created eagerly, so getData is non-null until setData(null) is
 * called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class TieziDetail extends Data {

	public TieziAddData getData() {
		return data;
	}

	public void setData(TieziAddData data) {
		this.data = data;
	}

	public TieziAddData data = new TieziAddData();

}
