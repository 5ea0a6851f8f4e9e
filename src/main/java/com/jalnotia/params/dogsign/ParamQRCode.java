package com.jalnotia.params.dogsign;

import com.jalnotia.params.sixin.ParamToken;

/**
 * ParamQRCode (fastjson form of com.jalnotia.net.params.dogsign.ParamQRCode; the JSON names are the ones its readers use).
 */
public class ParamQRCode extends ParamToken {

    private static final long serialVersionUID = 1L;

    public String qrcode;
    public String excode;
}
