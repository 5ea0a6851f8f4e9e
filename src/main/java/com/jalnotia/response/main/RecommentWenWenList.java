/*
 * Data subclass carrying a list of ReCommentWenWen entries.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

/**
 * 推荐列表返回的json中的data对应的实体类
 */
public class RecommentWenWenList extends Data
{
    public ArrayList<ReCommentWenWen> wenwenList;
    
    /**
     * wenwenList starts null, so callers need a null check before iterating the result.
     */
    public ArrayList<ReCommentWenWen> getWenwenList()
    {
        return wenwenList;
    }
    
    public void setWenwenList(ArrayList<ReCommentWenWen> wenwenList)
    {
        this.wenwenList = wenwenList;
    }
}
