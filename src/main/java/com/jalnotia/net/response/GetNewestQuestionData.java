/*
 * Holds a list of Question entries and a totalNum, layered on the base Data fields. The list is
 * written with NetJsonUtils.toJsonArray and read with NetJsonUtils.parseList, using Question as
 * the element type.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新提问
 */
public class GetNewestQuestionData extends Data
{
    private static final long serialVersionUID = 1L;

    public ArrayList<Question> list;

    public int totalNum;

    public GetNewestQuestionData()
    {
        // Starting with an empty list means a reply without a list key leaves zero questions
        // rather than null.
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

        json.put("totalnum", totalNum);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException,
            InstantiationException
    {
        super.fromJson(json);
        if (json.has("list"))
        {
            list = NetJsonUtils.parseList(json, "list", Question.class);
        }
        // The key is lowercase totalnum in both directions; for example, {"totalnum": 42} sets
        // totalNum to 42 and leaves the list as it was.
        if (json.has("totalnum"))
        {
            totalNum = json.getInt("totalnum");
        }
    }

}
