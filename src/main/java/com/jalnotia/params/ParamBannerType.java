package com.jalnotia.params;


/**
 * ParamBannerType (fastjson form of com.jalnotia.net.params.ParamBannerType; the JSON names are the ones its readers use).
 */
public class ParamBannerType extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int type;
}
