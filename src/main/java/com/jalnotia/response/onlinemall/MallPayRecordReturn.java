/*
 * Wraps the payment record data in the Data envelope, built up front so data is non-null.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class MallPayRecordReturn extends Data implements Serializable {

    private static final long serialVersionUID = 1L;

    public MallPayRecordData data = new MallPayRecordData();

}
