/*
 * Models one picture entry with its text, paths, size strings and counters, plus an optional
 * nested EventInfo. toJson writes each string only when it is non-null and the event only when it
 * is present, and it writes the five int fields every time. fromJson reads each key that is
 * present and leaves the other fields at their current values. Both methods use the same key
 * names, and fromJson reads "smallPath" into both picPath and smallPath.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ItTime implements JsonParseable
{

    private static final long serialVersionUID = 1L;
    public String itemtype;
    public EventInfo event;
    public String picTitle;
    public String picInfo;
    public String picPath;
    public int status;
    public String strCreateTime;
    public String smallPath;
    public int picId;
    public String suffix;
    public String height;
    public String width;
    public int alreadyDashing;
    public int alreadyMeng;
    public int alreadyLove;

    /**
     * Only event, itemtype and the ints get explicit values here. The other strings stay null
     * until fromJson or a caller sets them, which is why toJson checks each of them.
     */
    public ItTime()
    {
        event = null;
        itemtype = "";
        picId = 0;
        alreadyDashing = 0;
        alreadyMeng = 0;
        alreadyLove = 0;
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();

        if (event != null)
        {
            json.put("event", event.toJson());
        }
        if (picTitle != null)
        {
            json.put("picTitle", picTitle);
        }
        if (picInfo != null)
        {
            json.put("picInfo", picInfo);
        }
        // picPath shares the "smallPath" key with smallPath
        if (picPath != null)
        {
            json.put("smallPath", picPath);
        }
        // itemtype starts as "" rather than null, so a newly built object writes this key as an
        // empty string.
        if (itemtype != null)
        {
            json.put("itemtype", itemtype);
        }
        if (picTitle != null)
        {
            json.put("picTitle", picTitle);
        }
        if (strCreateTime != null)
        {
            json.put("strCreateTime", strCreateTime);
        }
        // smallPath is written after picPath under the same key, so when both are set the output
        // carries smallPath's value. For example, picPath "a.jpg" and smallPath "b.jpg" give
        // "smallPath":"b.jpg".
        if (smallPath != null)
        {
            json.put("smallPath", smallPath);
        }
        if (suffix != null)
        {
            json.put("suffix", suffix);
        }
        if (height != null)
        {
            json.put("height", height);
        }
        if (width != null)
        {
            json.put("width", width);
        }

        // The int fields have no null state, so these five keys are always present, and an object
        // with no data writes 0 for each.
        json.put("status", status);
        json.put("picId", picId);
        json.put("alreadyDashing", alreadyDashing);
        json.put("alreadyMeng", alreadyMeng);
        json.put("alreadyLove", alreadyLove);

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        // json must not be null, because has is called on it directly. A getInt or getString that
        // throws JSONException stops the method, and fields assigned before that key keep their
        // new values.
        if (json.has("event"))
        {
            event = (EventInfo) JsonBeanHelper.parseObject(json, "event", EventInfo.class);
        }
        if (json.has("picId"))
        {
            picId = json.getInt("picId");
        }
        if (json.has("alreadyDashing"))
        {
            alreadyDashing = json.getInt("alreadyDashing");
        }
        if (json.has("status"))
        {
            status = json.getInt("status");
        }
        if (json.has("alreadyMeng"))
        {
            alreadyMeng = json.getInt("alreadyMeng");
        }
        if (json.has("alreadyLove"))
        {
            alreadyLove = json.getInt("alreadyLove");
        }
        if (json.has("itemtype"))
        {
            itemtype = json.getString("itemtype");
        }
        if (json.has("picTitle"))
        {
            picTitle = json.getString("picTitle");
        }
        if (json.has("picInfo"))
        {
            picInfo = json.getString("picInfo");
        }
        if (json.has("smallPath"))
        {
            picPath = json.getString("smallPath");
        }
        if (json.has("strCreateTime"))
        {
            strCreateTime = json.getString("strCreateTime");
        }
        if (json.has("smallPath"))
        {
            smallPath = json.getString("smallPath");
        }
        if (json.has("suffix"))
        {
            suffix = json.getString("suffix");
        }
        if (json.has("height"))
        {
            height = json.getString("height");
        }
        if (json.has("width"))
        {
            width = json.getString("width");
        }

    }
}
