/*
 * Holds an unpaged list of StickerItem entries; unlike the BasePageData classes, it carries no
 * nextpage value.
 */
package com.jalnotia.response.tag;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerHotListData implements Serializable {

	/**
	 * 热门标签数据实体
	 */
	private static final long serialVersionUID = 1L;
	public ArrayList<StickerItem> list = new ArrayList<StickerItem>();

	public ArrayList<StickerItem> getList() {
		return list;
	}

	public void setList(ArrayList<StickerItem> list) {
		this.list = list;
	}
}
