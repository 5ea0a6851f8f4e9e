/*
 * Pages product comments for BasePageData, and carries the product's GoodScore summary and a total
 * count beside the list.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GoodCommentData extends BasePageData<GoodCommentItem> {
    public ArrayList<GoodCommentItem> list = new ArrayList<GoodCommentItem>();
    /**
     * Created up front so score fields can be read without a null check; its scoreStr is filled
     * only through setScore.
     */
    public GoodScore goods = new GoodScore();
    public int nextpage;
    public int totalnum;

    @Override
    public int getNextpage() {
        return nextpage;
    }

    @Override
    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    @Override
    public ArrayList<GoodCommentItem> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<GoodCommentItem> dataList) {
        this.list = dataList;
    }
}
