/*
 * Response for related text that wraps one OtherTextData payload, which exists from construction
 * until setData replaces it.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.Data;

/**
 * 相关文字返回
 */
public class OtherText extends Data {
    public OtherTextData data = new OtherTextData();

    public OtherTextData getData() {
        return data;
    }

    public void setData(OtherTextData data) {
        this.data = data;
    }
}
