/*
 * Parameters sent to obtain a payment prepay id, built on AbsParam.
 */
package com.jalnotia.params.group;

import com.jalnotia.params.AbsParam;

/**
 * Function 获取微信支付prepayid参数
 *
 */
public class ParamPrePayId extends AbsParam {
    public String outtradno;
    public String payflag;
}
