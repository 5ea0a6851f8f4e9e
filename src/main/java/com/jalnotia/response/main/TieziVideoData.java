/*
 * Pages a list of posts: nextpage and list are public fields, and the overridden accessors expose
 * them to BasePageData's paging contract.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.io.Serializable;
import java.util.ArrayList;

public class TieziVideoData extends BasePageData<TieziAddData1> implements
        Serializable {

    private static final long serialVersionUID = 1L;

    public int nextpage;

    /**
     * Starts as an empty list, so getList returns non-null until setList passes something else.
     */
    public ArrayList<TieziAddData1> list = new ArrayList<TieziAddData1>();

    @Override
    public int getNextpage() {
        return nextpage;
    }

    @Override
    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    @Override
    public ArrayList<TieziAddData1> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<TieziAddData1> list) {
        this.list = list;
    }

}
