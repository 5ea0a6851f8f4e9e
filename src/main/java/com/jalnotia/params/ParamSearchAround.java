package com.jalnotia.params;


/**
 * ParamSearchAround (fastjson form of com.jalnotia.net.params.ParamSearchAround; the JSON names are the ones its readers use).
 */
public class ParamSearchAround extends ParamBaseUTid {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int sex;
    public int raceId;
    public int familyId;
    public String geolat;
    public String geolong;
    public String distance;
    public String order = "dist";
}
