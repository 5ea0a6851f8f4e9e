/*
 * Holds a list of ExpertComment entries plus a total count, layered on the base Data fields. The
 * list goes out through NetJsonUtils.toJsonArray and comes back through NetJsonUtils.parseList,
 * with ExpertComment as the element type.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertCommentData extends Data
{
    private static final long serialVersionUID = 1L;

    public ArrayList<ExpertComment> list;

    public int totalNum;

    public GetExpertCommentData()
    {
        // The list starts empty, so a reply without a list key yields zero entries rather than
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

        // The JSON key is lowercase totalnum while the field is totalNum; both directions use
        // totalnum, so they match each other.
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
            list = NetJsonUtils.parseList(json, "list", ExpertComment.class);
        }
        if (json.has("totalnum"))
        {
            totalNum = json.getInt("totalnum");
        }
    }
}
