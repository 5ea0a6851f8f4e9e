/*
 * Carries a Data response whose data is a list of MyTimeGroupsData, empty until set, and marks the
 * type Serializable.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTimeGroups extends Data implements Serializable {

	public ArrayList<MyTimeGroupsData> data = new ArrayList<MyTimeGroupsData>();

	public ArrayList<MyTimeGroupsData> getData() {
		return data;
	}

	public void setData(ArrayList<MyTimeGroupsData> data) {
		this.data = data;
	}

}
