/*
 * Wraps one ShareTVListData payload, created eagerly, so getData is non-null until setData(null)
 * is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class ShareTVList extends Data {

	public ShareTVListData data = new ShareTVListData();

	public ShareTVListData getData() {
		return data;
	}

	public void setData(ShareTVListData data) {
		this.data = data;
	}

}
