/*
 * Wraps one page of product comments in the Data envelope, created eagerly so data starts
 * non-null.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

public class GoodComments extends Data {
    public GoodCommentData data = new GoodCommentData();
}
