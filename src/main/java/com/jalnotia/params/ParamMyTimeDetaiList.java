package com.jalnotia.params;


/**
 * ParamMyTimeDetaiList (fastjson form of com.jalnotia.net.params.ParamMyTimeDetaiList; the JSON names are the ones its readers use).
 */
public class ParamMyTimeDetaiList extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int woId;
    public int num;
    public int start;
}
