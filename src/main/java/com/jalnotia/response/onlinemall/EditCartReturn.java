/*
 * Pairs the cart operation result with a ParamMall of request parameters, both created up front
 * inside the Data envelope.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.params.ParamMall;
import com.jalnotia.response.Data;

import java.io.Serializable;

public class EditCartReturn extends Data implements Serializable {
    private static final long serialVersionUID = 1L;
    public OperateCartData data = new OperateCartData();
    public ParamMall reqparams = new ParamMall();
}
