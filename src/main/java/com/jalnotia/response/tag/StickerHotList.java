/*
 * Wraps a StickerHotListData payload and is Serializable with a fixed serialVersionUID, so the
 * payload field's type must be Serializable too.
 */
package com.jalnotia.response.tag;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class StickerHotList extends Data implements Serializable {

	/**
	 * 热门标签实体
	 */
	private static final long serialVersionUID = 1L;
	public StickerHotListData data = new StickerHotListData();

	public StickerHotListData getData() {
		return data;
	}

	public void setData(StickerHotListData data) {
		this.data = data;
	}
}
