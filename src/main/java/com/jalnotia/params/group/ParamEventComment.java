package com.jalnotia.params.group;

import com.jalnotia.params.BaseParam;

/**
 * A comment on an offline activity (eventid), maybe a reply (pcmid), with a picture's size and
 * suffix (the file goes beside it) and the pet it is about.
 */
public class ParamEventComment extends BaseParam {

    public int eventid;
    public int pcmid;
    public int height;
    public int width;
    public String content;
    public String suffix;
    public int petId;
}
