/*
 * Page of pictures returned for a tag query, pairing a RankPicInfo list with a total count. The
 * fields sit directly on the Data subclass, without a nested payload object.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.Data;

import java.util.ArrayList;

/**
 * PicTag查询对应的page
 */
public class TagPic extends Data {
    public ArrayList<RankPicInfo> list = new ArrayList<RankPicInfo>();
    /**
     * Stored apart from the list and never derived from it, so totalNum can differ from
     * list.size(), for example a total of 120 with a page of 20.
     */
    public int totalNum;

    public ArrayList<RankPicInfo> getList() {
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setList(ArrayList<RankPicInfo> list) {
        this.list = list;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
