package com.jalnotia.params.lingyang;


/**
 * ParamZhuanQuDetail (fastjson form of com.jalnotia.net.params.lingyang.ParamZhuanQuDetail; the JSON names are the ones its readers use).
 */
public class ParamZhuanQuDetail extends ParamPageOffset {

    private static final long serialVersionUID = 1L;

    public int dayId;
}
