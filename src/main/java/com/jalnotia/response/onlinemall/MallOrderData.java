/*
 * Pages MallOrder entries for BasePageData and adds per-status order counts beside the list.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class MallOrderData extends BasePageData<MallOrder> {
    /**
     * Created up front so each status count reads as zero rather than failing on null.
     */
    public StatusNum statusNum = new StatusNum();
    public ArrayList<MallOrder> list = new ArrayList<MallOrder>();
    public int nextpage;

    @Override
    public ArrayList<MallOrder> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<MallOrder> dataList) {
        // Stores the given list by reference; passing null makes getList return null.
        this.list = dataList;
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
