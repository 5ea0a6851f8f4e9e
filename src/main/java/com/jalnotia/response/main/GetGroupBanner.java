/*
 * Wraps one GetGroupBannerData, created eagerly so getData returns a non-null object until setData
 * replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetGroupBanner extends Data {

	public GetGroupBannerData data = new GetGroupBannerData();

	public GetGroupBannerData getData() {
		return data;
	}

	public void setData(GetGroupBannerData data) {
		this.data = data;
	}
}
