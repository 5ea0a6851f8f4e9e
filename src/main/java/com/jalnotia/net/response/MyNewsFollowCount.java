/*
 * Three integer counters mapped to and from JSON under their field names. ItTimes embeds one as
 * frdstat.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNewsFollowCount implements JsonParseable
{

    private static final long serialVersionUID = 1L;

    public int newFsiNum;
    public int allFsiNum;
    public int allFrdNum;

    public MyNewsFollowCount()
    {
        newFsiNum = 0;
        allFsiNum = 0;
        allFrdNum = 0;
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        // All three keys are written on every call, so toJson followed by fromJson restores the
        // same counts.
        json.put("newFsiNum", newFsiNum);
        json.put("allFsiNum", allFsiNum);
        json.put("allFrdNum", allFrdNum);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException
    {
        if (json.has("newFsiNum"))
        {
            newFsiNum = json.getInt("newFsiNum");
        }
        if (json.has("allFsiNum"))
        {
            allFsiNum = json.getInt("allFsiNum");
        }

        if (json.has("allFrdNum"))
        {
            allFrdNum = json.getInt("allFrdNum");
        }
    }
}
