/*
 * Holds a list of MyTimeCatesItem in data, starting empty; getData returns that live list, so
 * adding to it changes this object.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

/**
   * 时光频道
   */
public class MyTimeCates extends Data {
	public ArrayList<MyTimeCatesItem> data = new ArrayList<MyTimeCatesItem>();

	public ArrayList<MyTimeCatesItem> getData() {
		return data;
	}

	public void setData(ArrayList<MyTimeCatesItem> data) {
		this.data = data;
	}

}
