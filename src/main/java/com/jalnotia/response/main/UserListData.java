/*
 * Pages TieziCreater entries for BasePageData: list and nextpage are public fields, and the four
 * overrides read and replace them.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class UserListData extends BasePageData<TieziCreater> {
    /**
     * Begins empty; setList swaps in the given list by reference, not by copy.
     */
    public ArrayList<TieziCreater> list = new ArrayList<TieziCreater>();
    public int nextpage;

    @Override
    public ArrayList<TieziCreater> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<TieziCreater> list) {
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
