/*
 * Response that extends Data and holds one TogetherItemData payload, starting as an empty instance
 * that getData returns until setData replaces it.
 */
package com.jalnotia.response.publishtogether;

import com.jalnotia.response.Data;

/**
 * 类 名 称：TogetherItemReturn
 */
public class TogetherItemReturn extends Data {

    public TogetherItemData data = new TogetherItemData();

    public TogetherItemData getData() {
        return data;
    }

    public void setData(TogetherItemData data) {
        this.data = data;
    }
}
