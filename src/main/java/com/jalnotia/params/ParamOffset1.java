package com.jalnotia.params;


/**
 * ParamOffset1 (fastjson form of com.jalnotia.net.params.ParamOffset1; the JSON names are the ones its readers use).
 */
public class ParamOffset1 extends ParamUserId {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
}
