package com.jalnotia.response.lingyang;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ZhuanQuDetailData (fastjson form of com.jalnotia.net.response.lingyang.ZhuanQuDetailData; the JSON names are the ones its readers use).
 */
public class ZhuanQuDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int isopened;
    public int id;
    public int totalnum;
    public long stime;
    public long etime;
    public String title;
    public String icon;
    public String info;
    public String banner;
    public ArrayList<ZhuanQuDetailItem> events = new ArrayList<ZhuanQuDetailItem>();
}
