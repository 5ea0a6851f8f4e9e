/*
 * Holds the fields of one publish request and converts them to and from an org.json object. toJson
 * builds a fresh object: id, starNum, groupId, tagId and copyPic go in only when greater than
 * zero, tId, height and width always go in, and each string goes in only when non-null. fromJson
 * only overwrites fields whose key is present, so calling it on a filled instance merges rather
 * than resets.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamPublishTieziFile extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int starNum;

    public int tId;

    public int copyPic;

    public int id;

    public int groupId;

    public int tagId;

    public String title;

    public String info;

    public int height;

    public int width;

    public String suffix;

    public String itemtype;

    public String itemurl;

    public String token;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        // Zero or negative ids are left out; for example, id = 0 and starNum = 3 with all strings
        // null gives {"starNum":3,"tId":0,"height":0,"width":0}.
        if (id > 0) {
            data.put("id", id);
        }
        if (starNum > 0) {
            data.put("starNum", starNum);
        }
        if (groupId > 0) {
            data.put("groupId", groupId);
        }
        if (tagId > 0) {
            data.put("tagId", tagId);
        }
        if (copyPic > 0) {
            data.put("copyPic", copyPic);
        }
        // These three are written even when 0, unlike the id fields above.
        data.put("tId", tId);
        data.put("height", height);
        data.put("width", width);
        if (token != null) {
            data.put("token", token);
        }
        if (title != null) {
            data.put("title", title);
        }
        if (info != null) {
            data.put("info", info);
        }
        if (suffix != null) {
            data.put("suffix", suffix);
        }
        if (itemtype != null) {
            data.put("itemtype", itemtype);
        }
        if (itemurl != null) {
            data.put("itemurl", itemurl);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        // A null object leaves every field unchanged instead of throwing; getInt and getString
        // still throw JSONException when a present key holds a value they cannot read as that
        // type.
        if (jo == null) {
            return;
        }
        if (jo.has("id")) {
            id = jo.getInt("id");
        }
        if (jo.has("starNum")) {
            starNum = jo.getInt("starNum");
        }
        if (jo.has("groupId")) {
            groupId = jo.getInt("groupId");
        }
        if (jo.has("tagId")) {
            tagId = jo.getInt("tagId");
        }
        if (jo.has("copyPic")) {
            copyPic = jo.getInt("copyPic");
        }
        if (jo.has("height")) {
            height= jo.getInt("height");
        }
        if (jo.has("width")) {
            width= jo.getInt("width");
        }
        if (jo.has("title")) {
            title = jo.getString("title");
        }
        if (jo.has("info")) {
            info = jo.getString("info");
        }
        if (jo.has("suffix")) {
            suffix = jo.getString("suffix");
        }
        if (jo.has("itemtype")) {
            itemtype = jo.getString("itemtype");
        }
        if (jo.has("itemurl")) {
            itemurl = jo.getString("itemurl");
        }
        if (jo.has("token")) {
            token = jo.getString("token");
        }
        if (jo.has("tId")) {
            tId = jo.getInt("tId");
        }

    }

}
