/*
 * Holds one edited shopping address as plain public fields: id, consignee, area, street address
 * and phone.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;

/**
 * 编辑购物收货地址
 * 
 */
public class EditShoppingAddressData implements Serializable {
    private static final long serialVersionUID = 1L;
    
    public int id;// 地址id(创建后，返回地址id)
    public String consignee;// 收货人姓名
    public String areaName;// 所属地区
    public String address;// 详细地址
    public String phone;// 联系方式
    
}
