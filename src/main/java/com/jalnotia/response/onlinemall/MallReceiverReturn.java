/*
 * Wraps a page of receiving addresses in the Data envelope, created at construction.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class MallReceiverReturn extends Data implements Serializable {

    private static final long serialVersionUID = 1L;

    public MallReceiverData data = new MallReceiverData();

}
