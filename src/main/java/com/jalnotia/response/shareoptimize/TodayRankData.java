/*
 * Paged daily ranking payload that holds the RankPicInfo entries of one page and the next page
 * number, extending BasePageData typed on RankPicInfo.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

/**
 * 每天排行图片Data
 */
public class TodayRankData extends BasePageData<RankPicInfo> {
    public int nextpage;
    /**
     * Initialized empty, so a day with no ranked pictures iterates zero times instead of throwing,
     * until setList swaps in another list.
     */
    public ArrayList<RankPicInfo> list = new ArrayList<RankPicInfo>();

    public ArrayList<RankPicInfo> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setList(ArrayList<RankPicInfo> list) {
        this.list = list;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

}
