/*
 * Carries a single MallOrder in the Data envelope, built eagerly with empty item and payment
 * lists.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class MallOrderDetail extends Data implements Serializable {
    private static final long serialVersionUID = 1L;

    public MallOrder data = new MallOrder();

}
