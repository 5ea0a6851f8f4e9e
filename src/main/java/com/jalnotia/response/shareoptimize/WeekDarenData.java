/*
 * Paged weekly daren payload that pairs the WeekDarenItem entries of one page with the next page
 * number, extending BasePageData typed on WeekDarenItem.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

/**
 * 本周达人Data
 */
public class WeekDarenData extends BasePageData<WeekDarenItem> {
    public int nextpage;
    /**
     * Starts as an empty list, so a fresh or empty page reads as size 0 rather than null.
     */
    public ArrayList<WeekDarenItem> list = new ArrayList<WeekDarenItem>();

    public ArrayList<WeekDarenItem> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setList(ArrayList<WeekDarenItem> list) {
        this.list = list;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }
}
