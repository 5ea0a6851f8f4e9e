/*
 * Wraps one MyPhotoData, created up front so getData returns an object until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
   * 图片
   */
public class MyPhoto extends Data {
	public MyPhotoData data = new MyPhotoData();
	
	public MyPhotoData getData() {
		return data;
	}
	
	public void setData(MyPhotoData data) {
		this.data = data;
	}
}
