/*
 * Response that holds a page of ItTime entries, the owner's profile strings and an embedded
 * MyNewsFollowCount, on top of the fields Data handles. toJson and fromJson both call the Data
 * version first and then write or read this class's own keys on the same JSONObject. A key missing
 * from the response leaves its field at the constructor value.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ItTimes extends Data
{

    private static final long serialVersionUID = 1L;
    public String cityName;
    public int totalNum;
    public ArrayList<ItTime> list;
    public String icon;
    public String woCoverPic;
    public String name;
    public String sign;
    public MyNewsFollowCount frdstat;
    public int isMyFriend;

    /**
     * frdstat and list start non-null, so a fresh object already writes "list" and a "frdstat"
     * object whose three counts are 0.
     */
    public ItTimes()
    {
        super();
        cityName = "";
        frdstat = new MyNewsFollowCount();
        list = new ArrayList();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        if (cityName != null)
        {
            json.put("cityName", cityName);
        }
        if (list != null)
        {
            json.put("list", JsonBeanHelper.toJsonArray(list));
        }
        if (icon != null)
        {
            json.put("icon", icon);
        }
        if (woCoverPic != null)
        {
            json.put("woCoverPic", woCoverPic);
        }
        if (name != null)
        {
            json.put("name", name);
        }
        if (sign != null)
        {
            json.put("sign", sign);
        }
        if (frdstat != null)
        {
            json.put("frdstat", frdstat.toJson());
        }

        json.put("isMyFriend", isMyFriend);
        json.put("totalNum", totalNum);

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(json);
        // Each key that is present replaces its field, and "list" is assigned a newly parsed list
        // rather than added to the old one.
        if (json.has("list"))
        {
            list = JsonBeanHelper.parseList(json, "list", ItTime.class);
        }
        if (json.has("totalNum"))
        {
            totalNum = json.getInt("totalNum");
        }
        if (json.has("isMyFriend"))
        {
            isMyFriend = json.getInt("isMyFriend");
        }
        if (json.has("icon"))
        {
            icon = json.getString("icon");
        }
        if (json.has("woCoverPic"))
        {
            woCoverPic = json.getString("woCoverPic");
        }
        if (json.has("name"))
        {
            name = json.getString("name");
        }
        if (json.has("sign"))
        {
            this.sign = json.getString("sign");
        }
        // frdstat is replaced by a newly parsed object only when the key exists. Otherwise the
        // constructor's object with zero counts remains.
        if (json.has("frdstat"))
        {
            frdstat = (MyNewsFollowCount) JsonBeanHelper.parseObject(json, "frdstat", MyNewsFollowCount.class);
        }
        if (json.has("cityName"))
        {
            cityName = json.getString("cityName");
        }
    }
}
