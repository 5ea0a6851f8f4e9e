/*
 * Wraps a list of HomeItem entries that starts empty, so getData is non-null until setData stores
 * null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class HomeItemData extends Data {
	public ArrayList<HomeItem> data = new ArrayList<HomeItem>();

	public ArrayList<HomeItem> getData() {
		return data;
	}

	public void setData(ArrayList<HomeItem> data) {
		this.data = data;
	}
	
}
