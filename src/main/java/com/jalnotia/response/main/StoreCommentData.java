/*
 * Holds one page of a store's comments, which fastjson fills, with start, num and totalNum beside
 * it. BasePageData's accessors read and replace the list field and nextpage.
 */
package com.jalnotia.response.main;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnotia.response.BasePageData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a store's comments (fastjson form of com.jalnotia.net.response.StoreCommentData).
 */
public class StoreCommentData extends BasePageData<StoreCommentInfo> implements Serializable {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int totalNum;
    /**
     * Maps the JSON key comments onto list, the field that getList and setList use.
     */
    @JSONField(name = "comments")
    public ArrayList<StoreCommentInfo> list = new ArrayList<StoreCommentInfo>();
    public int nextpage;

    @Override
    public ArrayList<StoreCommentInfo> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<StoreCommentInfo> list) {
        // Keeps the passed reference as is, without copying it.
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
