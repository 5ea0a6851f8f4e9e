/*
 * Wraps one TieziListData payload. The empty constructor adds nothing, and the field initializer
 * still creates the payload.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class TieziList extends Data {

	public TieziList() {
	}

	public TieziListData getData() {
		return data;
	}

	public void setData(TieziListData data) {
		this.data = data;
	}

	public TieziListData data = new TieziListData();

}
