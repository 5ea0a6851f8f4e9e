/*
 * Wraps the data of a newly created order in the Data envelope, built up front so data starts
 * non-null.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class MallOrderCreated extends Data implements Serializable {

    private static final long serialVersionUID = 1L;

    public MallOrderCreatedData data = new MallOrderCreatedData();

}
