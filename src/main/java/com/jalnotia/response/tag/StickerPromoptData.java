/*
 * Holds a single StickerPromoptItem, created up front so getPromopt does not start out null.
 */
package com.jalnotia.response.tag;

public class StickerPromoptData {


	public StickerPromoptItem promopt = new StickerPromoptItem();

	public StickerPromoptItem getPromopt() {
		return promopt;
	}

	public void setPromopt(StickerPromoptItem promopt) {
		this.promopt = promopt;
	}
}
