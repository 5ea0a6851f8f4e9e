/*
 * Paged keyword search payload that holds the SearchKeyItem entries of one page, the number of the
 * next page and a raw string. It extends BasePageData typed on the same item class.
 */
package com.jalnotia.response.search;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

/**
 * 搜索关键词Data
 */
public class SearchKeyWordData extends BasePageData<SearchKeyItem> {
    /**
     * Stays 0 until setNextpage is called, because ints default to zero.
     */
    public int nextpage;
    public String jsondata;
    /**
     * Starts as an empty list, so iterating a fresh instance yields nothing rather than throwing;
     * setList can still replace it, including with null.
     */
    public ArrayList<SearchKeyItem> list = new ArrayList<SearchKeyItem>();

    public String getJsondata() {
        return jsondata;
    }

    public ArrayList<SearchKeyItem> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }

    public void setList(ArrayList<SearchKeyItem> list) {
        this.list = list;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }
}
