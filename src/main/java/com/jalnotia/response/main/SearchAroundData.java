/*
 * Holds one page of nearby-search results as SearchAroundUser entries plus nextpage, and extends
 * BasePageData typed on the same element class.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

/**
 * 周边搜索返回的json中的data
 */
public class SearchAroundData extends BasePageData<SearchAroundUser>
{
    /**
     * Starts empty, and getList returns this list itself rather than a copy.
     */
    public ArrayList<SearchAroundUser> list = new ArrayList<SearchAroundUser>();
    public int nextpage;
    
    public ArrayList<SearchAroundUser> getList()
    {
        return list;
    }

    public void setList(ArrayList<SearchAroundUser> list)
    {
        this.list = list;
    }

    public int getNextpage()
    {
        return nextpage;
    }

    public void setNextpage(int nextpage)
    {
        this.nextpage = nextpage;
    }
}
