package com.jalnotia.response.tag;

import java.io.Serializable;

/**
 * WeiXinLoginResp (fastjson form of com.jalnotia.net.response.tag.WeiXinLoginResp; the JSON names are the ones its readers use).
 */
public class WeiXinLoginResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public int errcode;
    public String errmsg;
    public long expires_in;
    public String access_token;
    public String refresh_token;
    public String openid;
    public String scope;
}
