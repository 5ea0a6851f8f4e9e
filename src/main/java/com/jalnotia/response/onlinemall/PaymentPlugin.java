/*
 * Describes a payment plugin by id, name and flag; unlike PaymentMethod, its id is a String.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;

public class PaymentPlugin implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;// 支付方式id
    public String name;// 第三方支付方式名称
    public String flag;// 支付方式接口标识

}
