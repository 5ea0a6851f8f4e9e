/*
 * Extends Data with one GetBannerPicList, created at construction so getData is non-null until
 * setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetExpertBannerList extends Data{   
	
	public GetBannerPicList data = new GetBannerPicList();

	public GetBannerPicList getData() {
		return data;
	}

	public void setData(GetBannerPicList data) {
		this.data = data;
	}

}
