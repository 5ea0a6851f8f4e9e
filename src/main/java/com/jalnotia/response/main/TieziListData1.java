/*
 * Holds one page of a combined post-list response: the post list plus the users, goods and stores
 * that come with it. The four accessors override BasePageData, so generic paging code can read the
 * next page number and replace the post list. The extra lists and counters stay plain public
 * fields.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;
import com.jalnotia.response.onlinemall.MallCateItem;
import com.jalnotia.response.search.SearchShopItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页帖子列表同时加载接口
 * 
 */
public class TieziListData1 extends BasePageData<TieziAddData1> implements
        Serializable {

    private static final long serialVersionUID = 1L;

    public int nextpage;
    public int totalNum;

    /**
     * Every list starts empty rather than null, so a new object can be iterated at once.
     */
    public ArrayList<TieziAddData1> list = new ArrayList<TieziAddData1>();
    public ArrayList<TieziCreater> users = new ArrayList<TieziCreater>();
    public ArrayList<MallCateItem> goods = new ArrayList<MallCateItem>();
    public ArrayList<SearchShopItem> stores = new ArrayList<SearchShopItem>();

    public int unreadRecDatNum;
    public int unreadVidDatNum;

    public int refreshnum;

    public TieziAddData1 wwsvideo;

    public String keyword;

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
        // Stores the given list reference without copying it, so later changes made through the
        // caller's list show here.
        this.list = list;
    }
}
