package com.jalnotia.response.tag;

import java.io.Serializable;

/**
 * StickerPromoptItem (fastjson form of com.jalnotia.net.response.tag.StickerPromoptItem; the JSON names are the ones its readers use).
 */
public class StickerPromoptItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int isnew;
    public String info;
}
