/*
 * Holds a list of Expert entries and a totalNum on top of the base Data fields. Entries are
 * written through NetJsonUtils.toJsonArray and read back through NetJsonUtils.parseList, with
 * Expert as the element type.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得专家
 */
public class GetExpertData extends Data
{
    private static final long serialVersionUID = 1L;
    
    public ArrayList<Expert> list;

    public int totalNum;
  
    public GetExpertData()
    {
        // The list starts empty, so reading a reply without a list key leaves zero entries, not
        // null.
        list = new ArrayList();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        if (list != null)
        {
            json.put("list", NetJsonUtils.toJsonArray(list));
        }
       
        // Written and read as lowercase totalnum, so a reply that spells the key totalNum leaves
        // the field at 0.
        json.put("totalnum", totalNum);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException, InstantiationException
    {
        super.fromJson(json);
        if (json.has("list"))
        {
            list = NetJsonUtils.parseList(json, "list", Expert.class);
        }
        if (json.has("totalnum"))
        {
            totalNum = json.getInt("totalnum");
        }
    }
}
