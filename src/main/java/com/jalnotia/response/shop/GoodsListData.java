/*
 * Serializable page of GoodDetailItem entries for the BasePageData contract, adding banners and a
 * totalnum count. The overridden getList, setList, getNextpage and setNextpage read and write the
 * list and nextpage fields declared here. Both list and banners begin as empty lists.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.BasePageData;
import com.jalnotia.response.main.BannerInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类 名 称：GoodsListData
 */
public class GoodsListData extends BasePageData<GoodDetailItem> implements Serializable
{
        private static final long serialVersionUID = 1L;
        public int nextpage;
        public ArrayList<GoodDetailItem> list = new ArrayList<GoodDetailItem>();
        
        public ArrayList<BannerInfo> banners = new ArrayList<BannerInfo>();
        
        /**
         * Stored and returned as given; nothing here compares it with list.size().
         */
        public int totalnum; 
        
        public GoodsListData()
        {
                super();
        }

        @Override
        public ArrayList<GoodDetailItem> getList()
        {
                return this.list;
        }

        @Override
        public void setList(ArrayList<GoodDetailItem> list)
        {
                // Keeps the caller's list object, so later changes to it show through getList, and
                // null is stored as is.
                this.list = list;
        }

        @Override
        public int getNextpage()
        {
                return nextpage;
        }

        @Override
        public void setNextpage(int nextpage)
        {
                this.nextpage = nextpage;
        }

        public ArrayList<BannerInfo> getBanners()
        {
                return banners;
        }

        public void setBanners(ArrayList<BannerInfo> banners)
        {
                this.banners = banners;
        }
        
        public int getTotalnum()
        {
                return totalnum;
        }

        public void setTotalnum(int totalnum)
        {
                this.totalnum = totalnum;
        }

}
