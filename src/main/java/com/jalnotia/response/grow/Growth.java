/*
 * Response wrapper pairing the Data status fields with a GrowthData payload that starts non-null.
 */
package com.jalnotia.response.grow;

import com.jalnotia.response.Data;

public class Growth extends Data {

	public GrowthData data = new GrowthData();

	public GrowthData getData() {
		return data;
	}

	public void setData(GrowthData data) {
		this.data = data;
	}

}
