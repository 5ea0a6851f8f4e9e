/*
 * Wraps a Data response whose data is one page of MyTimeDetailData entries, created non-null at
 * construction.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class MyTimeMedBookDetail extends Data {

	public MyTimeMedBookDetailData data = new MyTimeMedBookDetailData();

	public MyTimeMedBookDetailData getData() {
		return data;
	}

	public void setData(MyTimeMedBookDetailData data) {
		this.data = data;
	}
}
