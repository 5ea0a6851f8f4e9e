package com.jalnotia.params.shareoptimize;

import com.jalnotia.params.AbsParam;

/**
 * ParamShareOffset (fastjson form of com.jalnotia.net.params.shareoptimize.ParamShareOffset; the JSON names are the ones its readers use).
 */
public class ParamShareOffset extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
}
