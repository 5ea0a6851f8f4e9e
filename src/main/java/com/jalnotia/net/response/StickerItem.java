/*
 * Holds a name and an integer id, and converts them to and from a flat JSON object.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerItem  implements JsonParseable{

    private static final long serialVersionUID = 1L;
    
    public String name;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.name != null) {
            json.put("name", this.name);
        }
        json.put("id", this.id);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        if (json.has("name")) {
            this.name = json.getString("name");
        }
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
    }
    
    public int id;
}
