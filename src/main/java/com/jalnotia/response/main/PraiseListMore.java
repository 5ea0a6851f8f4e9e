/*
 * Wraps one PraiseListData that is created up front, so getData returns a non-null page until
 * setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class PraiseListMore extends Data {

	
	public PraiseListData getData() {
		return data;
	}

	
	public void setData(PraiseListData data) {
		this.data = data;
	}

	public PraiseListData data=new PraiseListData();
}
