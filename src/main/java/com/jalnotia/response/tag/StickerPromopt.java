/*
 * Wraps a StickerPromoptData payload, preset to an empty instance so getData starts non-null.
 */
package com.jalnotia.response.tag;

import com.jalnotia.response.Data;

public class StickerPromopt extends Data {

	public StickerPromoptData data = new StickerPromoptData();

	public StickerPromoptData getData() {
		return data;
	}

	public void setData(StickerPromoptData data) {
		this.data = data;
	}
}
