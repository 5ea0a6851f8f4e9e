/*
 * Holds a payment record reply: a flag, the outtradno string and the WeiXinPayItem pay data, which
 * starts null.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.shop.WeiXinPayItem;

import java.io.Serializable;

public class MallPayRecordData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String flag;
    public String outtradno;

    public WeiXinPayItem paydata;

}
