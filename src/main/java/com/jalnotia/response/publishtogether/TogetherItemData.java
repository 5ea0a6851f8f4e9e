/*
 * Paged list of TieziAddData for the BasePageData contract, carrying start, num and nextpage along
 * with an event, a sticker and a tag. The overridden getList, setList, getNextpage and setNextpage
 * read and write the list and nextpage fields declared in this class.
 */
package com.jalnotia.response.publishtogether;

import com.jalnotia.response.BasePageData;
import com.jalnotia.response.main.OnLineActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.tag.StickerItem;

import java.util.ArrayList;

/**
 * 类 名 称：TogetherItemData
 */
public class TogetherItemData extends BasePageData<TieziAddData> {

    public int start;
    public int num;
    public int nextpage;
    public ArrayList<TieziAddData> list = new ArrayList<TieziAddData>();

    @Override
    public ArrayList<TieziAddData> getList() {
        return this.list;
    }

    @Override
    public void setList(ArrayList<TieziAddData> list) {
        // Stores the reference as given, so later changes to the caller's list show through
        // getList, and null is kept as null.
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

    public OnLineActivity event;//相关活动
    public StickerItem sticker;//贴图列表
    public StickerItem tag;//标签列表 


}
