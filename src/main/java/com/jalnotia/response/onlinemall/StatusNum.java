/*
 * Counts orders in four states, each 0 until set; MallOrderData carries one of these beside its
 * list.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;

public class StatusNum implements Serializable {

    private static final long serialVersionUID = 1L;

    public int pendingPayment;// 待付款的数量
    public int pendingShipment;// 待发货的数量
    public int shipped;// 待收货的数量
    public int pendingEvaluate; // int 待评价的数量 

}
