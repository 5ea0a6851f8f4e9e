package com.jalnotia.params.mall;

import com.jalnotia.params.AbsParam;

/**
 * ParamMallIdToken (fastjson form of com.jalnotia.net.params.mall.ParamMallIdToken; the JSON names are the ones its readers use).
 */
public class ParamMallIdToken extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int id;
    public int tId;
    public int starNum;
    public String token;
}
