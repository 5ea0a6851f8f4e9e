/*
 * Converts four boolean flags (dashing, favorite, love, meng) to and from JSON under the same
 * keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PicLog of a response: the fields its readers read, under the same JSON names.
 */
public class PicLog implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public boolean dashing;
    public boolean favorite;
    public boolean love;
    public boolean meng;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // All four flags are always written, so on output false and absent look alike. Reading
        // {"love":true} writes back {"dashing":false,"favorite":false,"love":true,"meng":false}.
        json.put("dashing", dashing);
        json.put("favorite", favorite);
        json.put("love", love);
        json.put("meng", meng);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // getBoolean throws JSONException for a value it can't read as a boolean; flags set before
        // the failing key keep their new values.
        if (json.has("dashing")) {
            dashing = json.getBoolean("dashing");
        }
        if (json.has("favorite")) {
            favorite = json.getBoolean("favorite");
        }
        if (json.has("love")) {
            love = json.getBoolean("love");
        }
        if (json.has("meng")) {
            meng = json.getBoolean("meng");
        }
    }
}
