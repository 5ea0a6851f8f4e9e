/*
 * Wraps a GetChatAccountData payload, created up front so getData does not start out null.
 */
package com.jalnotia.response.sixin;

import com.jalnotia.response.Data;

public class GetChatAccount extends Data {

	public GetChatAccountData data = new GetChatAccountData();

	public GetChatAccountData getData() {
		return data;
	}

	public void setData(GetChatAccountData data) {
		this.data = data;
	}
	
}
