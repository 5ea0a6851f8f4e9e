package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * StickerItem (fastjson form of com.jalnotia.net.response.StickerItem; the JSON names are the ones its readers use).
 */
public class StickerItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public int id;
}
