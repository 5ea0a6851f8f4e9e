package com.jalnotia.params;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * ParamAround (fastjson form of com.jalnotia.net.params.ParamAround; the JSON names are the ones its readers use).
 */
public class ParamAround extends AbsParam {
	public String token;

    private static final long serialVersionUID = 1L;

    @JSONField(name = "geolat")
    public String latitude;
    @JSONField(name = "geolong")
    public String longitude;
    @JSONField(name = "token")
    public String uuid;
    public int tId;
}
