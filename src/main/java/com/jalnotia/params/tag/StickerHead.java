package com.jalnotia.params.tag;

import com.jalnotia.params.AbsParam;

/**
 * StickerHead (fastjson form of com.jalnotia.net.params.tag.StickerHead; the JSON names are the ones its readers use).
 */
public class StickerHead extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int id;
    public int isHot;
    public int viewnum;
    public int picNum;
    public int msort;
    public String title;
    public String icon;
    public String smallicon;
    public String name;
    public String description;
}
