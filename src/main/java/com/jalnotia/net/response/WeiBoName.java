/*
 * Reads a display name and a profile image URL from a JSON object or text, mapping the
 * "profile_image_url" key onto thirdUIcon.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiBoName implements JsonParseable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields default to the empty string, so a missing key leaves "" rather than null.
     */
    public String name = "";
    public String thirdUIcon = "";

    @Override
    public final JSONObject toJson() {

        JSONObject json = new JSONObject();

        return json;
    }

    /**
     * Null or empty text is skipped without being parsed.
     */
    public final void parseJsonString(String content) throws JSONException {
        if (content != null && content.length() != 0) {
            JSONObject result = new JSONObject(content);
            this.fromJson(result);
        }
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {

        if (json.has("name"))
            name = json.getString("name");
        if (json.has("profile_image_url"))
            thirdUIcon = json.getString("profile_image_url");

    }

}
