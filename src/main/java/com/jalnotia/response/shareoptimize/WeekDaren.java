/*
 * Weekly daren response that wraps one WeekDarenData payload, which exists from construction until
 * setData replaces it.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.Data;

/**
 * 本周达人返回
 */
public class WeekDaren extends Data {
    public WeekDarenData data = new WeekDarenData();

    public WeekDarenData getData() {
        return data;
    }

    public void setData(WeekDarenData data) {
        this.data = data;
    }
}
