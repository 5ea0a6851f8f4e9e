package com.jalnotia.response.grow;

import com.jalnotia.response.Data;

public class MyXunZhang extends Data {
	/**
	 * Starts as an empty XunZhangData, with both badge lists empty rather than null.
	 */
	public XunZhangData data = new XunZhangData();

	/**
	 * @return the data
	 */
	public XunZhangData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(XunZhangData data) {
		this.data = data;
	}
	
	

}
