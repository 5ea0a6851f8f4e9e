package com.jalnotia.params;


/**
 * ParamOffset (fastjson form of com.jalnotia.net.params.ParamOffset; the JSON names are the ones its readers use).
 */
public class ParamOffset extends ParamUserId {

    private static final long serialVersionUID = 1L;

    public int index;
    public int num;
}
