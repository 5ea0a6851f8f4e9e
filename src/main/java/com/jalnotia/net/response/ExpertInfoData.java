/*
 * Holds one expert's detailed profile: ints such as storeid, wtype, isrec and score, a ctime long,
 * descriptive strings including storeaddress, and a nested ExpertStatistics under stat. The
 * sixteen keys written by toJson are exactly those read by fromJson, so parsed data survives a
 * write and a re-read. Null strings are omitted on write, and keys missing on read leave their
 * fields unchanged.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertInfoData implements JsonParseable
{
    private static final long serialVersionUID = 1L;

    /**
     * 状态统计
     */
    public ExpertStatistics stat;

    public int storeid;

    public int storecityid;

    public String icon;

    public String name;

    public String level;

    public String sign;

    public int score;

    /**
     * ctime is the one long field; it is read with getLong and written as a long, so large values
     * are kept.
     */
    public long ctime;

    public int id;

    public int wtype;

    public String storename;

    /**
     * 是否推荐
     */
    public int isrec;

    /**
     * 等级描述
     */
    public String leveldesc;

    /**
     * 专家技能
     */
    public String skills;

    /**
     * 店铺地址
     */
    public String storeaddress;

    /**
     * Because stat starts as an ExpertStatistics, toJson writes a stat block of zeros even before
     * any parse.
     */
    public ExpertInfoData()
    {
        stat = new ExpertStatistics();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        // stat is checked for null because fromJson may replace it with whatever
        // NetJsonUtils.parseObject returns.
        JSONObject json = new JSONObject();
        if (stat != null)
        {
            json.put("stat", stat.toJson());
        }
        if (leveldesc != null)
        {
            json.put("leveldesc", leveldesc);
        }
        if (skills != null)
        {
            json.put("skills", skills);
        }
        if (storename != null)
        {
            json.put("storename", storename);
        }
        if (icon != null)
        {
            json.put("icon", icon);
        }
        if (name != null)
        {
            json.put("name", name);
        }
        if (level != null)
        {
            json.put("level", level);
        }
        if (sign != null)
        {
            json.put("sign", sign);
        }

        // storeaddress is written only when set; a fresh instance has none, so the key is absent
        // from its output.
        if (storeaddress != null)
        {
            json.put("storeaddress", storeaddress);
        }

        // The seven numeric keys are always written; on a fresh instance each is 0.
        json.put("score", score);
        json.put("ctime", ctime);
        json.put("isrec", isrec);
        json.put("id", id);
        json.put("wtype", wtype);
        json.put("storecityid", storecityid);
        json.put("storeid", storeid);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException,
            InstantiationException
    {
        // stat is read first, so a failure inside its parse throws before any flat field is
        // copied.
        if (json.has("stat"))
        {
            stat = (ExpertStatistics) NetJsonUtils.parseObject(json, "stat",
                    ExpertStatistics.class);
        }

        if (json.has("storeid"))
        {
            storeid = json.getInt("storeid");
        }

        if (json.has("storecityid"))
        {
            storecityid = json.getInt("storecityid");
        }

        // A present key with a value getInt can't convert throws JSONException; fields copied
        // earlier in this call keep their new values, so the object can end up partly updated.
        if (json.has("id"))
        {
            id = json.getInt("id");
        }
        if (json.has("wtype"))
        {
            wtype = json.getInt("wtype");
        }
        if (json.has("isrec"))
        {
            isrec = json.getInt("isrec");
        }
        if (json.has("score"))
        {
            score = json.getInt("score");
        }
        if (json.has("ctime"))
        {
            ctime = json.getLong("ctime");
        }
        // For example, {"name": "x", "score": 90} sets score to 90 and name to x and leaves
        // skills, storeaddress and every other field unchanged.
        if (json.has("icon"))
        {
            icon = json.getString("icon");
        }
        if (json.has("name"))
        {
            name = json.getString("name");
        }
        if (json.has("storename"))
        {
            storename = json.getString("storename");
        }
        if (json.has("skills"))
        {
            skills = json.getString("skills");
        }
        if (json.has("level"))
        {
            level = json.getString("level");
        }
        if (json.has("sign"))
        {
            sign = json.getString("sign");
        }
        if (json.has("leveldesc"))
        {
            leveldesc = json.getString("leveldesc");
        }
        if (json.has("storeaddress"))
        {
            storeaddress = json.getString("storeaddress");
        }
    }
}
