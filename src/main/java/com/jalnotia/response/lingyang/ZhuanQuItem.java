package com.jalnotia.response.lingyang;

import java.io.Serializable;

/**
 * ZhuanQuItem (fastjson form of com.jalnotia.net.response.lingyang.ZhuanQuItem; the JSON names are the ones its readers use).
 */
public class ZhuanQuItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int isopened;
    public int id;
    public long stime;
    public long etime;
    public String title;
    public String icon;
    public String banner;
}
