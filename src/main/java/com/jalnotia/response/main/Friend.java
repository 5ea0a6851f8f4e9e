package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * Friend (fastjson form of com.jalnotia.net.response.Friend; the JSON names are the ones its readers use).
 */
public class Friend implements Serializable {
	public int status;
	public long wenid;

    private static final long serialVersionUID = 1L;

    public int woId;
    public String icon;
    public String name;
    public String race;
    public String family = "";
    public String sign;
    public int sex;
    public int wtype;
    public String cityname = "";
    public int agemonth;
}
