package com.jalnotia.params.shareoptimize;

import com.jalnotia.params.AbsParam;

/**
 * ParamNum (fastjson form of com.jalnotia.net.params.shareoptimize.ParamNum; the JSON names are the ones its readers use).
 */
public class ParamNum extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int num;
}
