/*
 * Maps a message record to and from JSON under the same keys: six strings (code, name, phone,
 * address, remarks, icon) and a long ctime. Only ctime is written unconditionally. Each string is
 * skipped when null, so an object with nothing set serializes to {"ctime":0}.
 */
package com.jalnotia.net.response.dogsign;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DogSignMsgData of a response: the fields its readers read, under the same JSON names.
 */
public class DogSignMsgData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public String code;
    public String name;
    public String phone;
    public String address;
    public String remarks;
    public String icon;
    /**
     * A long read with getLong, so values beyond the int range survive parsing.
     */
    public long ctime;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Each string is omitted when null rather than written as an empty value, so readers of
        // the output must treat a missing key as unset.
        if (code != null) {
            json.put("code", code);
        }
        if (name != null) {
            json.put("name", name);
        }
        if (phone != null) {
            json.put("phone", phone);
        }
        if (address != null) {
            json.put("address", address);
        }
        if (remarks != null) {
            json.put("remarks", remarks);
        }
        if (icon != null) {
            json.put("icon", icon);
        }
        json.put("ctime", ctime);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Each key is read only when present; a reused object keeps, for instance, its old phone
        // when the new JSON lacks "phone".
        if (json.has("code")) {
            code = json.getString("code");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("phone")) {
            phone = json.getString("phone");
        }
        if (json.has("address")) {
            address = json.getString("address");
        }
        if (json.has("remarks")) {
            remarks = json.getString("remarks");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("ctime")) {
            // getLong throws JSONException for a value it can't read as a number; by then the six
            // strings before it are already set.
            ctime = json.getLong("ctime");
        }
    }
}
