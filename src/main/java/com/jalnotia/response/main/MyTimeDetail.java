/*
 * Wraps one MyTimeDetailData in data, created up front so getData returns an object until setData
 * replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
   * 时光内容
   */
public class MyTimeDetail extends Data{
	public MyTimeDetailData data = new MyTimeDetailData();
	public MyTimeDetailData getData() {
		return data;
	}
	public void setData(MyTimeDetailData data) {
		this.data = data;
	}
}
