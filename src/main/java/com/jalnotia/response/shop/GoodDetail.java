/*
 * Serializable response that extends Data and wraps one GoodDetailItem, which starts as an empty
 * instance and is replaced through setData.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.Data;

import java.io.Serializable;

/**
 * 类 名 称：GoodDetail
 */
public class GoodDetail extends Data implements Serializable
{
        private static final long serialVersionUID = 1L;

        public GoodDetailItem data = new GoodDetailItem();

        public GoodDetailItem getData()
        {
                return data;
        }

        public void setData(GoodDetailItem data)
        {
                this.data = data;
        }

}
