package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * MyTimeItemOther (fastjson form of com.jalnotia.net.response.MyTimeItemOther; the JSON names are the ones its readers use).
 */
public class MyTimeItemOther implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ctime;
    public long rtime;
    public int timelineid;
    public String icon = "";
    public String title = "";
    public String desc = "";
    public int flag;
    public String level = "";
}
