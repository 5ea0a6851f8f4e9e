/*
 * Models one receiving address with an id, a default flag, an area name and area id, a street
 * address, a consignee and a phone.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;

public class MallReceiver implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;// 地址id
    public boolean isDefault;// 是否为默认收货地址
    public String areaName;// 所属地区
    public int areaid;// 所属地区areaid
    public String address;// 详细地址
    public String consignee;// 收货人姓名
    public String phone;// 联系方式

    public MallReceiver() {
    }

}
