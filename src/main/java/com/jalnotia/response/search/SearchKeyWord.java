/*
 * Keyword search response that carries one SearchKeyWordData payload, created up front so that a
 * fresh instance never has a null payload.
 */
package com.jalnotia.response.search;

import com.jalnotia.response.Data;

/**
 * 搜索关键词返回
 */
public class SearchKeyWord extends Data {
    public SearchKeyWordData data = new SearchKeyWordData();

    public SearchKeyWordData getData() {
        return data;
    }

    public void setData(SearchKeyWordData data) {
        this.data = data;
    }
}
