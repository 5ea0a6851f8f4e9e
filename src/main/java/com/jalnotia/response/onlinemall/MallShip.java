/*
 * Records one shipment as plain fields: deliverycorp, trackingNo, address, consignee, phone and
 * createDate.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;

public class MallShip implements Serializable {

    private static final long serialVersionUID = 1L;

    public String deliverycorp;
    public String trackingNo;
    public String address;
    public String consignee;
    public String phone;
    public long createDate;

}
