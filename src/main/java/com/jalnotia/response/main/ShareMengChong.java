/*
 * Wraps one ShareMengChongData payload, created eagerly, so getData is non-null until
 * setData(null) is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class ShareMengChong extends Data {

	public ShareMengChongData data = new ShareMengChongData();

	public ShareMengChongData getData() {
		return data;
	}

	public void setData(ShareMengChongData data) {
		this.data = data;
	}

}
