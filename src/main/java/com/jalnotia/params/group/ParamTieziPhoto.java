package com.jalnotia.params.group;

/**
 * One picture or video of a post, sent as JSON text in a data_picN slot: its suffix, size,
 * kind ("pic" or "video"), the video's URL, its stickers and labels (JSON text) and its words.
 */
public class ParamTieziPhoto {

    public String suffix;
    public int height;
    public int width;
    public String itemtype;
    public String itemurl;
    public String stickers;
    public String labels;
    public String info;
}
