package com.jalnotia.params;


/**
 * ParamJiuCuo (fastjson form of com.jalnotia.net.params.ParamJiuCuo; the JSON names are the ones its readers use).
 */
public class ParamJiuCuo extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int woId;
    public int itemId;
    public String content;
}
