/*
 * Wraps a list of HomePicInfo entries that starts empty; getData returns that same list, not a
 * copy.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class HomePics extends Data {
	public ArrayList<HomePicInfo> data = new ArrayList<HomePicInfo>();

	public ArrayList<HomePicInfo> getData() {
		return data;
	}

	public void setData(ArrayList<HomePicInfo> data) {
		this.data = data;
	}
	
}
