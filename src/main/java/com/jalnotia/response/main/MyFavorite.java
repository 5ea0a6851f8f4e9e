/*
 * Wraps one MyFavoriteData, created up front so getData returns an object until setData replaces
 * it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class MyFavorite extends Data {
	public MyFavoriteData data = new MyFavoriteData();
	
	public MyFavoriteData getData() {
		return data;
	}
	public void setData(MyFavoriteData data) {
		this.data = data;
	}

}
