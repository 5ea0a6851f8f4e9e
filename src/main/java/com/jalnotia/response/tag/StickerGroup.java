/*
 * Wraps a StickerGroupData page as its payload, starting from an empty instance rather than null.
 */
package com.jalnotia.response.tag;

import com.jalnotia.response.Data;

public class StickerGroup extends Data {

	/**
	 * 标签组实体
	 */
	 
	 
	public StickerGroupData data = new StickerGroupData();

	public StickerGroupData getData() {
		return data;
	}

	public void setData(StickerGroupData data) {
		this.data = data;
	}
}
