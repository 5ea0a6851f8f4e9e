package com.jalnotia.response.grow;

import com.jalnotia.response.Data;

public class ProgressXunzhang extends Data{
	/**
	 * Starts as an empty payload, so both counts read 0 until set.
	 */
	public ProgressXunzhangData data = new ProgressXunzhangData();

	/**
	 * @return the data
	 */
	public ProgressXunzhangData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(ProgressXunzhangData data) {
		this.data = data;
	}
	
	

}
