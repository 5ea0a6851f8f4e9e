/*
 * Carries one local group-buy offer as fastjson fills it: prices, time window, next-round fields,
 * links and texts. Its detail entries reuse GateEventDetailItem.
 */
package com.jalnotia.response.local;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * LocalTuanData (fastjson form of com.jalnotia.net.response.local.LocalTuanData; the JSON names are the ones its readers use).
 */
public class LocalTuanData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int goodsnum;
    public double oldprice;
    public double newprice;
    public long stime;
    public long etime;
    public long nexttime;
    public long startinterval;
    public String url;
    public String title;
    public String tag;
    public String banner;
    public String icon;
    public String introduction;
    public String nextsummary;
    /**
     * Starts as an empty list, so an instance without items iterates as zero entries.
     */
    public ArrayList<GateEventDetailItem> items = new ArrayList<GateEventDetailItem>();
}
