package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * ExpertInfoData (fastjson form of com.jalnotia.net.response.ExpertInfoData; the JSON names are the ones its readers use).
 */
public class ExpertInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    public ExpertStatistics stat;
    public int storeid;
    public int storecityid;
    public String icon;
    public String name;
    public String level;
    public String sign;
    public int score;
    public long ctime;
    public int id;
    public int wtype;
    public String storename;
    public int isrec;
    public String leveldesc;
    public String skills;
    public String storeaddress;
}
