/*
 * Image search response that wraps one SearchPicData payload, created eagerly so that getData on a
 * fresh instance returns a usable object.
 */
package com.jalnotia.response.search;

import com.jalnotia.response.Data;

/**
 * 搜索页图片返回
 */
public class SearchPic extends Data {
    public SearchPicData data = new SearchPicData();

    public SearchPicData getData() {
        return data;
    }

    public void setData(SearchPicData data) {
        this.data = data;
    }
}
