/*
 * Adds int filter fields and location strings to the object built by ParamBaseUTid. The five int
 * fields are always written, 0 when unset, while geolat, geolong and distance go in only when
 * non-null. fromJson first hands the object to the superclass, then copies each key that is
 * present and leaves the rest untouched.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSearchAround extends ParamBaseUTid {


    private static final long serialVersionUID = 1L;
    public int start;
    public int num;
    public int sex;
    public int raceId;
    public int familyId;
    /**
     * Coordinates and distance are kept as strings and passed through as given; nothing here
     * parses or checks them.
     */
    public String geolat;
    public String geolong;
    public String distance;
    public String order = "dist";

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = super.toJson();
        data.put("start", start);
        data.put("num", num);
        data.put("sex", sex);
        data.put("raceId", raceId);
        data.put("familyId", familyId);
        if (geolat != null) {
            data.put("geolat", geolat);
        }
        if (geolong != null) {
            data.put("geolong", geolong);
        }
        if (distance != null) {
            data.put("distance", distance);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        // The superclass reads its own keys before this class reads the remaining ones.
        super.fromJson(jo);
        if (jo.has("start")) {
            start = jo.getInt("start");
        }
        if (jo.has("num")) {
            num = jo.getInt("num");
        }
        if (jo.has("sex")) {
            sex = jo.getInt("sex");
        }
        if (jo.has("raceId")) {
            raceId = jo.getInt("raceId");
        }
        if (jo.has("familyId")) {
            familyId = jo.getInt("familyId");
        }
        if (jo.has("geolat")) {
            geolat = jo.getString("geolat");
        }
        if (jo.has("geolong")) {
            geolong = jo.getString("geolong");
        }
        if (jo.has("distance")) {
            distance = jo.getString("distance");
        }
    }

}
