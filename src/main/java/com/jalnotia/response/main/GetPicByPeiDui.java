/*
 * Wraps one GetPicByPeiDuiData, created eagerly so getData returns a non-null page until setData
 * replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetPicByPeiDui extends Data {

	public GetPicByPeiDuiData data = new GetPicByPeiDuiData();

	public GetPicByPeiDuiData getData() {
		return data;
	}

	public void setData(GetPicByPeiDuiData data) {
		this.data = data;
	}

}
