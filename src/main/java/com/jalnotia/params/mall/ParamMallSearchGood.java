package com.jalnotia.params.mall;

import com.jalnotia.params.lingyang.ParamPageOffset;

/**
 * ParamMallSearchGood (fastjson form of com.jalnotia.net.params.mall.ParamMallSearchGood; the JSON names are the ones its readers use).
 */
public class ParamMallSearchGood extends ParamPageOffset {

    private static final long serialVersionUID = 1L;

    public String keyword;
    public String price;
    public String order;
    public int cateId;
    public String brandId;
}
