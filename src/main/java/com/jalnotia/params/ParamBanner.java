package com.jalnotia.params;


/**
 * ParamBanner (fastjson form of com.jalnotia.net.params.ParamBanner; the JSON names are the ones its readers use).
 */
public class ParamBanner extends AbsParam {

    private static final long serialVersionUID = 1L;

    public String type;
    public int cityid;
    public int start;
    public int num;
}
