/*
 * Data subclass wrapping one SearchAroundData, created eagerly so getData stays non-null unless
 * setData(null) is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
 * 周边搜索返回的json数据格式化
 */
public class SearchAround extends Data
{
    public SearchAroundData data = new SearchAroundData();

    public SearchAroundData getData()
    {
        return data;
    }

    public void setData(SearchAroundData data)
    {
        this.data = data;
    } 
    
}
