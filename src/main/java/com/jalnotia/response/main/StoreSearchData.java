package com.jalnotia.response.main;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnotia.response.BasePageData;
import java.util.ArrayList;

/**
 * A page of StoreSearchData (fastjson form of com.jalnotia.net.response.StoreSearchData): the items of the page and the next page.
 */
public class StoreSearchData extends BasePageData<StoreInfo> {

    public int start;
    public int num;
    public int totalNum;
    @JSONField(name = "stores")
    public ArrayList<StoreInfo> list = new ArrayList<StoreInfo>();
    public int nextpage;

    @Override
    public ArrayList<StoreInfo> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<StoreInfo> list) {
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
