/*
 * Maps a picture's detail record to and from JSON: seven int fields (id, status, woid, entityid,
 * ptype, height, width) and eight strings. toJson writes every int, zero included, and each string
 * only when non-null. fromJson sets each field only when its key is present. The key names match
 * the field names exactly, including the lower-case woid and entityid.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyTimePicInfo of a response: the fields its readers read, under the same JSON names.
 */
public class MyTimePicInfo implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int status;
    public int woid;
    public int entityid;
    public int ptype;
    public int height;
    public int width;
    public String createtime;
    public String woname;
    public String title;
    public String path;
    public String info;
    public String itemtype;
    public String itemurl;
    public String suffix;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // All seven ints are written unconditionally. A record read from {"id":5} therefore writes
        // back with status, woid, entityid, ptype, height and width as 0.
        json.put("id", id);
        json.put("status", status);
        json.put("woid", woid);
        json.put("entityid", entityid);
        json.put("ptype", ptype);
        json.put("height", height);
        json.put("width", width);
        // createtime is a String here, unlike the long ctime of MyTimeItemGroup, so it passes
        // through as text.
        if (createtime != null) {
            json.put("createtime", createtime);
        }
        if (woname != null) {
            json.put("woname", woname);
        }
        if (title != null) {
            json.put("title", title);
        }
        if (path != null) {
            json.put("path", path);
        }
        if (info != null) {
            json.put("info", info);
        }
        if (itemtype != null) {
            json.put("itemtype", itemtype);
        }
        if (itemurl != null) {
            json.put("itemurl", itemurl);
        }
        if (suffix != null) {
            json.put("suffix", suffix);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("id")) {
            // Reads run in field order. If getInt fails on height, id through ptype have already
            // been set, and width and all the strings keep their old values.
            id = json.getInt("id");
        }
        if (json.has("status")) {
            status = json.getInt("status");
        }
        if (json.has("woid")) {
            woid = json.getInt("woid");
        }
        if (json.has("entityid")) {
            entityid = json.getInt("entityid");
        }
        if (json.has("ptype")) {
            ptype = json.getInt("ptype");
        }
        if (json.has("height")) {
            // height and width are read with no range check, so 0 stands both for a missing key
            // and for a 0 that was sent.
            height = json.getInt("height");
        }
        if (json.has("width")) {
            width = json.getInt("width");
        }
        if (json.has("createtime")) {
            // Each text field is read with getString and changes only when its key exists.
            createtime = json.getString("createtime");
        }
        if (json.has("woname")) {
            woname = json.getString("woname");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
        if (json.has("path")) {
            path = json.getString("path");
        }
        if (json.has("info")) {
            info = json.getString("info");
        }
        if (json.has("itemtype")) {
            itemtype = json.getString("itemtype");
        }
        if (json.has("itemurl")) {
            itemurl = json.getString("itemurl");
        }
        if (json.has("suffix")) {
            suffix = json.getString("suffix");
        }
    }
}
