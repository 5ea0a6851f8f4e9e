/*
 * Wraps one GetMsgListData, created eagerly so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetMsgList extends Data {

	public GetMsgListData data = new GetMsgListData();

	public GetMsgListData getData() {
		return data;
	}

	public void setData(GetMsgListData data) {
		this.data = data;
	}

}
