/*
 * Extends Data with one ExpertInfoData, created at construction so getData is non-null until
 * replaced.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class ExpertInfo extends Data {

	public ExpertInfoData data = new ExpertInfoData();

	public ExpertInfoData getData() {
		return data;
	}

	public void setData(ExpertInfoData data) {
		this.data = data;
	}
	

}
