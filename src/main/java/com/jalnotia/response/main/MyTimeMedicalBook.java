/*
 * Wraps a Data response whose data is a single MyTimeMedicalBookData, created at construction so
 * getData starts non-null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class MyTimeMedicalBook extends Data {

	public MyTimeMedicalBookData data = new MyTimeMedicalBookData();

	public MyTimeMedicalBookData getData() {
		return data;
	}

	public void setData(MyTimeMedicalBookData data) {
		this.data = data;
	}
}
