package com.jalnotia.params.mall;

import com.jalnotia.params.ParamBaseUTid;

/**
 * ParamMallId (fastjson form of com.jalnotia.net.params.mall.ParamMallId; the JSON names are the ones its readers use).
 */
public class ParamMallId extends ParamBaseUTid {

    private static final long serialVersionUID = 1L;

    public int id;
}
