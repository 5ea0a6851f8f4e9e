/*
 * Response wrapper whose data field holds one page of GongYiListItem entries and starts as an
 * empty page.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.Data;

public class GongYiList extends Data{

	public GongYiListData data = new GongYiListData();

	public GongYiListData getData() {
		return data;
	}

	public void setData(GongYiListData data) {
		this.data = data;
	}
	
	
}
