/*
 * Concrete BasePageData for StickerGroupItem entries. It keeps the list and the nextpage value as
 * public fields that the overridden accessors read and write directly.
 */
package com.jalnotia.response.tag;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class StickerGroupData extends BasePageData<StickerGroupItem> {

	/**
	 * 标签组数据实体
	 */
	 
	
	public ArrayList<StickerGroupItem> list = new ArrayList<StickerGroupItem>();
	/**
	 * Defaults to 0 until set.
	 */
	public int nextpage;

	 
	@Override
	public ArrayList<StickerGroupItem> getList() {
		return list;
	}
	@Override
	public void setList(ArrayList<StickerGroupItem> list) {
		this.list=list;
	}
	@Override
	public int getNextpage() {
		return nextpage;
	}
	@Override
	public void setNextpage(int nextpage) {
		this.nextpage=nextpage;
	}
}
