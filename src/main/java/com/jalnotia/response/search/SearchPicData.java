/*
 * Paged image search payload that pairs the PicInfo entries of one page with the number of the
 * next page to request, on top of BasePageData typed on PicInfo.
 */
package com.jalnotia.response.search;

import com.jalnotia.response.BasePageData;
import com.jalnotia.response.main.PicInfo;

import java.util.ArrayList;

/**
 * 搜索页图片Data
 */
public class SearchPicData extends BasePageData<PicInfo> {
    public int nextpage;
    /**
     * Initialized empty, so a page with no images reads as size 0 instead of null until setList
     * swaps in another list.
     */
    public ArrayList<PicInfo> list = new ArrayList<PicInfo>();

    public ArrayList<PicInfo> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setList(ArrayList<PicInfo> list) {
        this.list = list;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

}
