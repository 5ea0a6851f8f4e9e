package com.jalnotia.params.lingyang;

import com.jalnotia.params.ParamPublishFile;

/**
 * ParamLingYangPublish (fastjson form of com.jalnotia.net.params.lingyang.ParamLingYangPublish; the JSON names are the ones its readers use).
 */
public class ParamLingYangPublish extends ParamPublishFile {

    private static final long serialVersionUID = 1L;

    public int sex, raceId, familyId, cityId;
    public String geolat, geolong, name, birthday, address, contact, info;
    public int tixing;
    public int yimiao;
    public int jueyu;
    public int huifang;
    public int tongcheng;
}
