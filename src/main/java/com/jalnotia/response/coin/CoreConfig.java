package com.jalnotia.response.coin;

import com.jalnotia.response.Data;

public class CoreConfig extends Data {
	
	/**
	 * Starts null, unlike uscore inside it, so check it before reading.
	 */
	public CoreConfigData data;

	/**
	 * @return the data
	 */
	public CoreConfigData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(CoreConfigData data) {
		this.data = data;
	}
	
	

}
