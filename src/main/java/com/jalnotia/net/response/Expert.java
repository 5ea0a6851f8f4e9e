/*
 * Models one expert entry as flat ints, strings and a ctime long, plus a nested ExpertStatistics
 * under stat, and converts it both ways with JSON. fromJson copies only the keys present in the
 * object. toJson writes back the same twenty keys that fromJson reads and leaves out strings that
 * are null, so a parsed entry can be written out and read again with the same fields. The stat
 * block is parsed by NetJsonUtils and written through its own toJson.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家
 */
public class Expert implements JsonParseable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Created in the constructor, so a reply without a stat key still leaves a usable statistics
     * object whose counts are all zero.
     */
    public ExpertStatistics stat;
    
    public int storeid;

    public int cityid;
    
    public int sex;
  
    public String icon;
    
    public String name;

    public String level;
    
    public String sign;
    
    public int score;

    /**
     * ctime is the only long in the entry; it is read with getLong, so values beyond the int range
     * are kept.
     */
    public long ctime;

    public int id;
    
    public int wtype;

    public int storecityid;
    
    public String storename;

    public String phone;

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
     * 专家工作地点经度
     */
    public int storelng;

    /**
     * 专家工作地点纬度
     */
    public int storelat;
    
    public Expert()
    {
        stat = new ExpertStatistics();
    }
    
    @Override
    public final JSONObject toJson() throws JSONException
    {
        // Keys are added one by one to a fresh object; nothing from any earlier serialisation is
        // reused.
        JSONObject json = new JSONObject();
        // stat is checked for null because fromJson may replace it with whatever
        // NetJsonUtils.parseObject returns; a null stat just drops the key.
        if (stat != null)
        {
            json.put("stat", stat.toJson());
        }
        // Null strings are skipped rather than written, so the output lacks those keys instead of
        // holding a JSON null.
        if (phone != null)
        {
            json.put("phone", phone);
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
        // Primitive fields are always written, so an unset int shows up as 0; a fresh Expert gives
        // score 0 and ctime 0.
        json.put("score", score);
        json.put("ctime", ctime);
        json.put("isrec", isrec);
        json.put("id", id);
        json.put("wtype", wtype);
        json.put("storelat", storelat);
        json.put("storelng", storelng);
        json.put("storeid", storeid);
        json.put("cityid", cityid);
        json.put("sex", sex);
        json.put("storecityid", storecityid);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException, InstantiationException
    {
        // stat is parsed first; if that parse throws, none of the flat fields below are read.
        if (json.has("stat"))
        {
            stat = (ExpertStatistics) NetJsonUtils.parseObject(json, "stat", ExpertStatistics.class);
        }
        
        // storelng and storelat are ints, so getInt keeps only the integer part of a numeric value
        // such as 31.5, storing 31.
        if (json.has("storelng"))
        {
            storelng = json.getInt("storelng");
        }
        if (json.has("storelat"))
        {
            storelat = json.getInt("storelat");
        }
        if (json.has("storeid"))
        {
            storeid = json.getInt("storeid");
        }
        if (json.has("cityid"))
        {
            cityid = json.getInt("cityid");
        }
        if (json.has("sex"))
        {
            sex = json.getInt("sex");
        }
        if (json.has("storecityid"))
        {
            storecityid = json.getInt("storecityid");
        }
        // A key that is present but holds a value getInt can't convert throws JSONException, and
        // fields already copied in this call keep their new values.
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
        // Strings are read after all numbers, so a JSONException from a bad numeric value leaves
        // every string field as it was, null on a fresh instance.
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
        if (json.has("phone"))
        {
            phone = json.getString("phone");
        }
    }
}
