package com.jalnotia.response.usercenter;

import java.io.Serializable;

/**
 * FamilyInfo (fastjson form of com.jalnotia.net.response.FamilyInfo; the JSON names are the ones its readers use).
 */
public class FamilyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String sorder;
    public String name;
    public String icon = "";
    public int raceId;
    public int iconId;
    public int popular;
    public int iq;
    public int worth;
}
