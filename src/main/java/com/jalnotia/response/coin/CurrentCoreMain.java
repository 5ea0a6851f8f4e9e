package com.jalnotia.response.coin;

import com.jalnotia.response.Data;

public class CurrentCoreMain extends  Data {
	/**
	 * Starts as an empty CurrentCore, so getData is non-null by default.
	 */
	public CurrentCore data = new CurrentCore();

	/**
	 * @return the data
	 */
	public CurrentCore getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(CurrentCore data) {
		this.data = data;
	}
	
	

}
