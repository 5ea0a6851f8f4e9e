/*
 * Pages MallReceiver addresses for BasePageData, with list and nextpage as public fields behind
 * the overridden accessors.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class MallReceiverData extends BasePageData<MallReceiver> {
    public ArrayList<MallReceiver> list = new ArrayList<MallReceiver>();
    public int nextpage;

    @Override
    public ArrayList<MallReceiver> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<MallReceiver> dataList) {
        // Stores the given list reference as is; passing null makes getList return null.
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
