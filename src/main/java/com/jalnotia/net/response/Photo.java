/*
 * Maps one photo record to and from a JSONObject. fromJson copies each key that is present into
 * the matching public field and leaves the others untouched. toJson writes picId and status every
 * time and each string field only when it is not null. The two methods are not symmetric: toJson
 * never writes adoptstatus or picIcon, so those values are lost when a Photo is written out and
 * read back.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int adoptstatus;

    public String height;
    /**
     * Starts as an empty string rather than null, so toJson emits an "itemtype" entry even for a
     * Photo that was never filled.
     */
    public String itemtype = "";

    public String picIcon;
    public int picId;

    public String picInfo;

    public String picPath;

    public String picTitle;

    public String smallPath;
    public int status;
    public String suffix;
    public String width;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("picId", picId);
        if (itemtype != null) {
            json.put("itemtype", itemtype);
        }
        if (smallPath != null) {
            json.put("smallPath", smallPath);
        }
        if (suffix != null) {
            json.put("suffix", suffix);
        }
        if (height != null) {
            json.put("height", height);
        }
        if (width != null) {
            json.put("width", width);
        }
        if (picTitle != null) {
            json.put("picTitle", picTitle);
        }
        if (picInfo != null)
            json.put("picInfo", picInfo);
        if (picPath != null)
            json.put("picPath", picPath);
        // Unlike the string fields, status is written unconditionally, so a Photo that was never
        // parsed yields "status":0.
        json.put("status", status);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {

        if (json.has("adoptstatus"))
            adoptstatus = json.getInt("adoptstatus");
        if (json.has("picId"))
            picId = json.getInt("picId");

        if (json.has("picIcon"))
            picIcon = json.getString("picIcon");
        if (json.has("picTitle"))
            picTitle = json.getString("picTitle");
        if (json.has("status"))
            status = json.getInt("status");
        if (json.has("picInfo"))
            picInfo = json.getString("picInfo");
        if (json.has("picPath"))
            picPath = json.getString("picPath");
        if (json.has("smallPath"))
            smallPath = json.getString("smallPath");



        if (json.has("suffix"))
            suffix = json.getString("suffix");
        if (json.has("height"))
            height = json.getString("height");
        if (json.has("width"))
            width = json.getString("width");

        if (json.has("itemtype"))
            itemtype = json.getString("itemtype");
    }
}
