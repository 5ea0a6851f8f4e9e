package com.jalnotia.response.local;

import com.jalnotia.response.Data;

public class LocalTuan extends Data{

	/**
	 * Starts as an empty object, so getData is non-null until setData replaces it.
	 */
	public LocalTuanData data = new LocalTuanData();

	public LocalTuanData getData() {
		return data;
	}

	public void setData(LocalTuanData data) {
		this.data = data;
	}
	
	
}
