/*
 * One category entry with an id, a raceid, text fields, an image path and a nested list of
 * MyTimeSubcate entries, all filled by fromJson.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeCatesItem implements JsonParseable
{
    private static final long serialVersionUID = 1L;
    public int id;
    public int raceid;
    public String title;
    public String content;
    public String imgpath;
    public ArrayList<MyTimeSubcate> subcate;

    public MyTimeCatesItem()
    {
        // Only subcate is given a starting value. The strings stay null and the ints stay 0 until
        // their keys are read.
        subcate = new ArrayList();
    }

    @Override
    public final JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        // json must not be null. The scalar keys are read first and the subcate list last, so a
        // JSONException from a bad id or title stops parsing before the list is built.
        if (json.has("id"))
        {
            id = json.getInt("id");
        }
        if (json.has("raceid"))
        {
            raceid = json.getInt("raceid");
        }
        if (json.has("title"))
        {
            title = json.getString("title");
        }
        if (json.has("content"))
        {
            content = json.getString("content");
        }
        if (json.has("imgpath"))
        {
            imgpath = json.getString("imgpath");
        }
        if (json.has("subcate"))
        {
            subcate = JsonBeanHelper.parseList(json, "subcate", MyTimeSubcate.class);
        }
    }
}
