package com.jalnotia.response.shop;

import java.io.Serializable;

/**
 * WeiXinPayItem of a response: the fields its readers read, under the same JSON names.
 */
public class WeiXinPayItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String appid = "";
    public String partnerid = "";
    public String prepayid = "";
    public String noncestr = "";
    public String timestamp = "";
    public String packageValue = "";
    public String sign = "";
}
