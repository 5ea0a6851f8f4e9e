package com.jalnotia.params.mall;

import com.jalnotia.params.lingyang.ParamPageOffset;

/**
 * ParamMallIdPage (fastjson form of com.jalnotia.net.params.mall.ParamMallIdPage; the JSON names are the ones its readers use).
 */
public class ParamMallIdPage extends ParamPageOffset {

    private static final long serialVersionUID = 1L;

    public int id;
    public int cateId2;
    public int level;
}
