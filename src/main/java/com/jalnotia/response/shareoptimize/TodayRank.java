/*
 * Daily ranking response that wraps one TodayRankData payload, created at construction so a fresh
 * instance already has one.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.Data;

/**
 * 每天排行图片返回
 */
public class TodayRank extends Data {
    public TodayRankData data = new TodayRankData();

    public TodayRankData getData() {
        return data;
    }

    public void setData(TodayRankData data) {
        this.data = data;
    }
}
