package com.jalnotia.params;

/**
 * A mall order by its number (sn): to cancel, confirm, pay (type, the way: paymentId, the coins
 * used) or check a payment (outtradno, flag: the way paid).
 */
public class ParamMallOrder extends BaseParam {

    public String sn;
    public String type;
    public String paymentId;
    public int points;
    public String outtradno;
    public String flag;
}
