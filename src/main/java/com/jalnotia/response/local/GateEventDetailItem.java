package com.jalnotia.response.local;

import java.io.Serializable;

/**
 * GateEventDetailItem (fastjson form of com.jalnotia.net.response.gate.GateEventDetailItem; the JSON names are the ones its readers use).
 */
public class GateEventDetailItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String info;
    public String picpath;
}
