package com.jalnotia.params;


/**
 * ParamUserCity (fastjson form of com.jalnotia.net.params.ParamUserCity; the JSON names are the ones its readers use).
 */
public class ParamUserCity extends AbsParam {

    private static final long serialVersionUID = 1L;

    public String cityName, token;
    public int tId;
}
