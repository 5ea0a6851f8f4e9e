package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * CityListInfo (fastjson form of com.jalnotia.net.response.CityListInfo; the JSON names are the ones its readers use).
 */
public class CityListInfo implements Serializable {
	public String spill;

    private static final long serialVersionUID = 1L;

    public String title ="";
    public String geolat;
    public String geolong;
    public String sorder = "#";
    public int areaId;
}
