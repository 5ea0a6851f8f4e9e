/*
 * Extends Data with a list of EventInfo under data, which stays null until setData stores one.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class GetEvents extends Data {
    public ArrayList<EventInfo> data ;

	public ArrayList<EventInfo> getData() {
		return data;
	}

	public void setData(ArrayList<EventInfo> data) {
		this.data = data;
	}
}
