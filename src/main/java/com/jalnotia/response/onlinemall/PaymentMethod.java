/*
 * Names one payment method by a long id and a display name, with no behaviour.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;// 支付方式id
    public String name;// 支付方式名称

}
