package com.jalnotia.response.dogsign;

import com.jalnotia.response.Data;

public class DogSignMsg extends Data {

	/**
	 * Starts as an empty DogSignMsgData, so getData is non-null by default.
	 */
	public DogSignMsgData data = new DogSignMsgData();

	/**
	 * @return the data
	 */
	public DogSignMsgData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(DogSignMsgData data) {
		this.data = data;
	}

	
}
