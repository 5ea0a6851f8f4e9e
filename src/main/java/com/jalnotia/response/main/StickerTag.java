/*
 * Plain holder of two int indexes, exposed only as public fields.
 */
package com.jalnotia.response.main;

public class StickerTag {

	public int index;
	public int tiezhiIndex;
}
