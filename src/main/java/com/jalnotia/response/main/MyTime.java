/*
 * Wraps one MyTimeData, created up front so getData returns an object until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
   * 我的时光
   */
public class MyTime extends Data {
	public MyTimeData data = new MyTimeData();

	public MyTimeData getData() {
		return data;
	}

	public void setData(MyTimeData data) {
		this.data = data;
	}

}
