/*
 * Identifies a sticker by a numeric id and an optional name for sending out: toJson writes "id" in
 * every case and "name" only when set, while fromJson reads nothing.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerId implements JsonParseable
{
    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    
    public StickerId()
    {
       
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject jsonobject;
        jsonobject = new JSONObject();
        if (name!= null)
            jsonobject.put("name", name);
        // id is a primitive, so an unset id is written as 0.
        jsonobject.put("id", id);
        return jsonobject;
    }

    @Override
    public final void fromJson(JSONObject jsonobject)
    {
    }

}
