package com.jalnotia.response.main;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnotia.response.BasePageData;
import java.util.ArrayList;

/**
 * A page of ShareMengChongData (fastjson form of com.jalnotia.net.response.ShareMengChongData): the items of the page and the next page.
 */
public class ShareMengChongData extends BasePageData<PicInfo> {

    public int start;
    public int num;
    public int totalNum;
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
