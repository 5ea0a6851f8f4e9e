/*
 * Returns the edited address as a MallReceiver in the Data envelope, so the reply can also carry
 * isDefault and areaid.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

import java.io.Serializable;

/**
 * 编辑购物收货地址
 * 
 * 
 */
public class EditShoppingAddressReturn extends Data implements Serializable {

    private static final long serialVersionUID = 1L;

    public MallReceiver data = new MallReceiver();

}
