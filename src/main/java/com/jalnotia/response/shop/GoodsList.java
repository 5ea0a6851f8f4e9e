/*
 * Response that extends Data and carries a GoodsListData page, which starts empty and is swapped
 * through setData.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.Data;

/**
 * 类 名 称：GoodsList
 */
public class GoodsList extends Data
{        
        public GoodsListData data=new GoodsListData();

        public GoodsListData getData()
        {
                return data;
        }

        public void setData(GoodsListData data)
        {
                this.data = data;
        }    

}
