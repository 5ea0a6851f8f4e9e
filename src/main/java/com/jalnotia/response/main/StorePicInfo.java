/*
 * Plain record of store and picture ids, full and small image paths and a creation time, held in
 * public fields with accessors that only store and return.
 */
package com.jalnotia.response.main;

public class StorePicInfo {

	public String getCreateTime() {
		return createTime;
	}

	public int getPicId() {
		return picId;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getSmallPicPath() {
		return smallPicPath;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setSmallPicPath(String smallPicPath) {
		this.smallPicPath = smallPicPath;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public int storeId;
	public int picId;
	public String picPath;
	public String smallPicPath;
	/**
	 * Kept as the raw string; nothing here parses or checks it.
	 */
	public String createTime;

}
