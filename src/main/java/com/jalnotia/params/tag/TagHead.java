package com.jalnotia.params.tag;

import com.jalnotia.params.AbsParam;

/**
 * TagHead (fastjson form of com.jalnotia.net.params.tag.TagHead; the JSON names are the ones its readers use).
 */
public class TagHead extends AbsParam {
	public int picnum;

    private static final long serialVersionUID = 1L;

    public int woid;
    public int id;
    public int isHot;
    public int viewNum;
    public int picNum;
    public String icon;
    public String title;
    public String description;
    public String createrName;
    public String usericon;
}
