/*
 * Wraps one page of orders in the Data envelope, readable through the field or its getter and
 * setter.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

public class MallOrderListDataReturn extends Data {

    public MallOrderData data = new MallOrderData();

    public MallOrderData getData() {
        return data;
    }

    public void setData(MallOrderData data) {
        this.data = data;
    }

}
