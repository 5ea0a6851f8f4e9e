package com.jalnotia.params.mall;

import com.jalnotia.params.lingyang.ParamPageOffset;

/**
 * ParamMallSearchComment (fastjson form of com.jalnotia.net.params.mall.ParamMallSearchComment; the JSON names are the ones its readers use).
 */
public class ParamMallSearchComment extends ParamPageOffset {

    private static final long serialVersionUID = 1L;

    public int id;
    public int tId;
    public String token;
    public String order;
    public int starNum;
    public int onlyFriend;
}
