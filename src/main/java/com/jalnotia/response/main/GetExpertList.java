/*
 * Extends Data with one GetExpertData, created at construction, so getData is non-null until
 * setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
 * 取专家列表
 * 
 * 
 * */
public class GetExpertList extends Data {

    public GetExpertData data = new GetExpertData();

	public GetExpertData getData() {
		return data;
	}

	public void setData(GetExpertData data) {
		this.data = data;
	}
}
