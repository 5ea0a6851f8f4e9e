package com.jalnotia.params.lingyang;

import com.jalnotia.params.AbsParam;

/**
 * ParamLingYangSearch (fastjson form of com.jalnotia.net.params.lingyang.ParamLingYangSearch; the JSON names are the ones its readers use).
 */
public class ParamLingYangSearch extends AbsParam {
	public int start;
	public int num;

    private static final long serialVersionUID = 1L;

    public int sex;
    public String geolat, geolong, order, distance;
    public int infertility, vaccine, figure;
    public int cityId, raceId, familyId;
}
