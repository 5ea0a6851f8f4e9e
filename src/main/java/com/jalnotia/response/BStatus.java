package com.jalnotia.response;

import java.io.Serializable;

/**
 * Status block of every answer ("bstatus"): code 0 is success, 113 a stale login; desc is the
 * text the app shows otherwise.
 */
public class BStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public String desc;
    public String info;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
