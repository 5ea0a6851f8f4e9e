package com.jalnotia.response.shareoptimize;

import java.io.Serializable;

/**
 * OtherTextData (fastjson form of com.jalnotia.net.response.shareoptimize.OtherTextData; the JSON names are the ones its readers use).
 */
public class OtherTextData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String text;
}
