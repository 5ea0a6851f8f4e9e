/*
 * Response for a picture's tags that wraps one PicTagData payload, allocated at construction so
 * getData never starts out null.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.Data;

/**
 * Pic标签返回
 */
public class PicTag extends Data {
    public PicTagData data = new PicTagData();

    public PicTagData getData() {
        return data;
    }

    public void setData(PicTagData data) {
        this.data = data;
    }
}
