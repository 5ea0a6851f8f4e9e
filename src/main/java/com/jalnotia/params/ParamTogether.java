package com.jalnotia.params;

/**
 * A page of the items (posts, users) gathered under one tag, sticker or event (id), in an order.
 */
public class ParamTogether extends BaseParam {

    public String order;
}
