/*
 * Copies a flat record of int and string fields to and from a JSONObject through the JsonParseable
 * pair toJson and fromJson, using each field's own name as its key. Parsing sets a field only when
 * its key is present, so absent keys keep the prior value (0 or null on a fresh instance).
 * Serializing writes every int field it covers and only those strings that are non-null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAroundUser implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int id;
    public int sex;
    public int raceid;
    public int hasprofile;
    public int status;
    public int isfriend;
    public int agemonth;
    public String familyname;
    public String racename;
    public String woname;
    public String name;
    public int distance;
    public String icon;
    public String bigicon;
    /**
     * Coordinates are kept as the strings returned by getString; nothing here parses them as
     * numbers.
     */
    public String geolat;
    public String geolong;
    public int wtype;
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Int fields are put unconditionally, so an int never read from JSON is still written, as
        // 0.
        obj.put("id", id);
        obj.put("sex", sex);
        obj.put("raceid", raceid);
        obj.put("hasprofile", hasprofile);
        obj.put("status", status);
        obj.put("isfriend", isfriend);
        obj.put("agemonth", agemonth);
        obj.put("distance", distance);
        // Strings are written only when non-null, so an unset string produces no key instead of a
        // JSON null.
        if (familyname != null) {
            obj.put("familyname", familyname);
        }
        if (racename != null) {
            obj.put("racename", racename);
        }
        
        if (woname != null) {
            obj.put("woname", woname);
        }
        if (name != null) {
            obj.put("name", name);
        }
        if (icon != null) {
            obj.put("icon", icon);
        }
        if (bigicon != null) {
            obj.put("bigicon", bigicon);
        }
        if (geolat != null) {
            obj.put("geolat", geolat);
        }
        if (geolong != null) {
            obj.put("geolong", geolong);
        }
        
        return obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        // Each read is guarded by has(), so a missing key leaves the field unchanged. A present
        // key whose value getInt cannot turn into an int throws JSONException and stops parsing
        // partway, leaving fields assigned before it already set.
        if (jsonObject.has("wtype")) {
            wtype = jsonObject.getInt("wtype");
        }
        if (jsonObject.has("id")) {
            id = jsonObject.getInt("id");
        }
        if (jsonObject.has("sex")) {
            sex = jsonObject.getInt("sex");
        }
        if (jsonObject.has("agemonth")) {
            agemonth = jsonObject.getInt("agemonth");
        }
        if (jsonObject.has("isfriend")) {
            isfriend = jsonObject.getInt("isfriend");
        }
        if (jsonObject.has("raceid")) {
            raceid = jsonObject.getInt("raceid");
        }
        if (jsonObject.has("familyname")) {
            familyname = jsonObject.getString("familyname");
        }
        if (jsonObject.has("hasprofile")) {
            hasprofile = jsonObject.getInt("hasprofile");
        }
        if (jsonObject.has("status")) {
            status = jsonObject.getInt("status");
        }
        if (jsonObject.has("woname")) {
            woname = jsonObject.getString("woname");
        }
        if (jsonObject.has("name")) {
            name = jsonObject.getString("name");
        }
        if (jsonObject.has("icon")) {
            icon = jsonObject.getString("icon");
        }
        if (jsonObject.has("bigicon")) {
            bigicon = jsonObject.getString("bigicon");
        }
        if (jsonObject.has("geolat")) {
            geolat = jsonObject.getString("geolat");
        }

        if (jsonObject.has("geolong")) {
            geolong = jsonObject.getString("geolong");
        }
        if (jsonObject.has("distance")) {
            distance = jsonObject.getInt("distance");
        }
        if (jsonObject.has("racename")) {
            racename = jsonObject.getString("racename");
        }
    }
}
