package com.jalnotia.params;


/**
 * ParamStorePics (fastjson form of com.jalnotia.net.params.ParamStorePics; the JSON names are the ones its readers use).
 */
public class ParamStorePics extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int storeId;
}
