package com.jalnotia.response.tag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * StickerGroupItem (fastjson form of com.jalnotia.net.response.tag.StickerGroupItem; the JSON names are the ones its readers use).
 */
public class StickerGroupItem implements Serializable {
	public ArrayList<StickerItem> stickers = new ArrayList<StickerItem>();

    private static final long serialVersionUID = 1L;

    public ArrayList<StickerItem> list = new ArrayList<StickerItem>();
    public int isnew;
    public String title;
}
