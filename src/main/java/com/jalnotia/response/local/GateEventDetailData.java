/*
 * Carries the detail of one gate event as fastjson fills it: texts, images, times and counts, plus
 * its ordered entries in items.
 */
package com.jalnotia.response.local;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GateEventDetailData (fastjson form of com.jalnotia.net.response.gate.GateEventDetailData; the JSON names are the ones its readers use).
 */
public class GateEventDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String tag;
    public String icon;
    public String banner;
    public long starttime;
    public long startinterval;
    public long endtime;
    public String title;
    public String wapurl;
    public String introduction;
    public String pictitle;
    public int id;
    public int etype;
    public int allpicnum;
    public int joinusernum;
    /**
     * Starts as an empty list, so a new instance iterates as zero entries before any data arrives.
     */
    public ArrayList<GateEventDetailItem> items = new ArrayList<GateEventDetailItem>();
}
