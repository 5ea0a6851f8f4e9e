/*
 * Timeline data for one profile: a list of MyTimeListItem entries, a MyTimeItemStatNum summary,
 * and profile fields such as sex, birthday, agemonth, race, family, city and isfriend. fromJson is
 * the only method that fills it. Each key that is present replaces its field, and a missing key
 * leaves the constructor default.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeData implements JsonParseable
{
    private static final long serialVersionUID = 1L;
    public int wtype;
    public ArrayList<MyTimeListItem> timelines;
    /**
     * statnum has no starting value, so it is null until a response includes "statnum".
     */
    public MyTimeItemStatNum statnum;
    public String icon;
    public int sex;
    /**
     * birthday is a long read with getLong, so values beyond the int range are kept whole.
     */
    public long birthday;
    public int agemonth;
    public int familyid;
    public int raceid;
    public int score;
    public int isfriend;
    // read from the "timelinenum" key
    public int totalNum;
    public String name;
    public String racename;
    public String familyname;
    public String cityname;

    /**
     * The name strings start as "" and timelines as an empty list, so readers get non-null values
     * even from a sparse response. The ints start at 0.
     */
    public MyTimeData()
    {
        icon = "";
        name = "";
        racename = "";
        familyname = "";
        cityname = "";

        timelines = new ArrayList();
    }

    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {

        // json must not be null. Reading stops at the first key whose value cannot be converted.
        // Fields read before that key are already updated, and those after it keep their old
        // values.
        if (json.has("wtype"))
        {
            wtype = json.getInt("wtype");
        }
        if (json.has("timelines"))
        {
            timelines = JsonBeanHelper.parseList(json, "timelines", MyTimeListItem.class);
        }
        if (json.has("statnum"))
        {
            statnum = (MyTimeItemStatNum) JsonBeanHelper.parseObject(json, "statnum", MyTimeItemStatNum.class);
        }
        if (json.has("sex"))
        {
            sex = json.getInt("sex");
        }

        if (json.has("raceid"))
        {
            raceid = json.getInt("raceid");
        }
        if (json.has("familyid"))
        {
            familyid = json.getInt("familyid");
        }

        if (json.has("agemonth"))
        {
            agemonth = json.getInt("agemonth");
        }

        if (json.has("score"))
        {
            score = json.getInt("score");
        }
        if (json.has("isfriend"))
        {
            isfriend = json.getInt("isfriend");
        }
        if (json.has("timelinenum"))
        {
            totalNum = json.getInt("timelinenum");
        }
        if (json.has("birthday"))
        {
            birthday = json.getLong("birthday");
        }
        if (json.has("icon"))
        {
            icon = json.getString("icon");
        }
        if (json.has("name"))
        {
            name = json.getString("name");
        }
        if (json.has("racename"))
        {
            racename = json.getString("racename");
        }
        if (json.has("familyname"))
        {
            familyname = json.getString("familyname");
        }
        if (json.has("cityname"))
        {
            cityname = json.getString("cityname");
        }
    }
}
