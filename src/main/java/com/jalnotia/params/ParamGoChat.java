package com.jalnotia.params;

/**
 * A message in a question's chat: who sends it, its words and its picture or video.
 */
public class ParamGoChat extends BaseParam {

    public int questid;
    public String name;
    public String itemtype;
    public String itemurl;
    public int height;
    public int width;
    public String suffix;
    public String info;
    public String title;
}
