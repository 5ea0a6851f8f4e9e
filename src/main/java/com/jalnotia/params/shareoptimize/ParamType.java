package com.jalnotia.params.shareoptimize;

import com.jalnotia.params.AbsParam;

/**
 * ParamType (fastjson form of com.jalnotia.net.params.shareoptimize.ParamType; the JSON names are the ones its readers use).
 */
public class ParamType extends AbsParam {

    private static final long serialVersionUID = 1L;

    public String type;
}
