/*
 * One page of a store's pictures: fastjson fills list from the JSON array "images", and the
 * overridden accessors give BasePageData that list and the next page number.
 */
package com.jalnotia.response.main;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnotia.response.BasePageData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of StorePicsData (fastjson form of com.jalnotia.net.response.StorePicsData): the items of the page and the next page.
 */
public class StorePicsData extends BasePageData<PicInfo> implements Serializable {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int totalNum;
    /**
     * Mapped from the key "images", not "list".
     */
    @JSONField(name = "images")
    public ArrayList<PicInfo> list = new ArrayList<PicInfo>();
    public int nextpage;

    @Override
    public ArrayList<PicInfo> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<PicInfo> list) {
        this.list = list;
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
