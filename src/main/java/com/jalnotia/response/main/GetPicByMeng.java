/*
 * Holds one page of PicInfo entries together with a nextpage value, a totalnum count, and a
 * TagHead and StickerHead header. Every reference field starts as a fresh object, so the getters
 * return non-null values until a setter stores null.
 */
package com.jalnotia.response.main;

import com.jalnotia.params.tag.StickerHead;
import com.jalnotia.params.tag.TagHead;
import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GetPicByMeng extends BasePageData<PicInfo> {

	public int nextpage;
	public ArrayList<PicInfo> list = new ArrayList<PicInfo>();
	/**
	 * Not derived from list; it is stored exactly as given.
	 */
	public int totalnum;
	public TagHead tag = new TagHead();
	public StickerHead sticker = new StickerHead();

	public TagHead getTag() {
		return tag;
	}

	public void setTag(TagHead tag) {
		this.tag = tag;
	}

	public StickerHead getSticker() {
		return sticker;
	}

	public void setSticker(StickerHead sticker) {
		this.sticker = sticker;
	}

	public ArrayList<PicInfo> getList() {

		return list;
	}

	public int getNextpage() {
		return nextpage;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setList(ArrayList<PicInfo> list) {
		this.list = list;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

}
