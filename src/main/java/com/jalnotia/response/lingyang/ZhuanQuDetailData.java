/*
 * Holds one page of a zone's detail answer, which fastjson fills. The header fields describe the
 * zone, and events holds the page's items. BasePageData's list and next-page accessors read and
 * write events and nextpage.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.BasePageData;
import java.util.ArrayList;

/**
 * A page of ZhuanQuDetailData (fastjson form of com.jalnotia.net.response.lingyang.ZhuanQuDetailData): the items of the page and the next page.
 */
public class ZhuanQuDetailData extends BasePageData<ZhuanQuDetailItem> {

    public int isopened;
    public int id;
    public int totalnum;
    public long stime;
    public long etime;
    public String title;
    public String icon;
    public String info;
    public String banner;
    /**
     * Starts as an empty list, so getList on a fresh instance returns an empty list rather than
     * null.
     */
    public ArrayList<ZhuanQuDetailItem> events = new ArrayList<ZhuanQuDetailItem>();
    public int nextpage;

    @Override
    public ArrayList<ZhuanQuDetailItem> getList() {
        return events;
    }

    @Override
    public void setList(ArrayList<ZhuanQuDetailItem> list) {
        // Stores the passed reference without copying, so later changes to that list show through
        // getList.
        this.events = list;
    }

    @Override
    public int getNextpage() {
        return nextpage;
    }

    @Override
    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }
}
