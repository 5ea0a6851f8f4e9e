package com.jalnotia.params;


/**
 * ParamStoreCommentList (fastjson form of com.jalnotia.net.params.ParamStoreCommentList; the JSON names are the ones its readers use).
 */
public class ParamStoreCommentList extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int storeId;
}
