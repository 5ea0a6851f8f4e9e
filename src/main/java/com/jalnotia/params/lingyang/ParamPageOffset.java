package com.jalnotia.params.lingyang;

import com.jalnotia.params.AbsParam;

/**
 * ParamPageOffset (fastjson form of com.jalnotia.net.params.lingyang.ParamPageOffset; the JSON names are the ones its readers use).
 */
public class ParamPageOffset extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
}
