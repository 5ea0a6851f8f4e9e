/*
 * Holds seven numbers for one expert: proid, topicnum, exchngnum, the three rate counts and a
 * praiserate double. toJson always writes all seven keys and fromJson copies only those present,
 * so both directions use the same key set.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertStatistics implements JsonParseable
{
    private static final long serialVersionUID = 1L;

    /**
     * 专业ID
     */
    public int proid;

    /**
     * 提问数量
     */
    public int topicnum;

    /**
     * 兑换数量
     */
    public int exchngnum;

    /**
     * 好评数量
     */
    public int ratehpnum;

    /**
     * 中评数量
     */
    public int ratezpnum;

    /**
     * 差评数量
     */
    public int ratecpnum;

    /**
     * 好评率
     */
    public double praiserate;

    @Override
    public final JSONObject toJson() throws JSONException
    {
        // No field is optional here: a fresh instance serialises to seven keys, each zero.
        JSONObject json = new JSONObject();
        json.put("proid", proid);
        json.put("topicnum", topicnum);
        json.put("exchngnum", exchngnum);
        json.put("ratehpnum", ratehpnum);
        json.put("ratezpnum", ratezpnum);
        json.put("ratecpnum", ratecpnum);
        // JSONObject.put throws JSONException for a NaN or infinite double, so praiserate must be
        // finite for toJson to succeed.
        json.put("praiserate", praiserate);

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException
    {
        if (json.has("proid"))
        {
            proid = json.getInt("proid");
        }
        if (json.has("topicnum"))
        {
            topicnum = json.getInt("topicnum");
        }
        if (json.has("exchngnum"))
        {
            exchngnum = json.getInt("exchngnum");
        }
        if (json.has("ratehpnum"))
        {
            ratehpnum = json.getInt("ratehpnum");
        }
        if (json.has("ratezpnum"))
        {
            ratezpnum = json.getInt("ratezpnum");
        }
        if (json.has("ratecpnum"))
        {
            ratecpnum = json.getInt("ratecpnum");
        }
        // praiserate is read with getDouble, so an integer value such as 1 is accepted and stored
        // as 1.0.
        if (json.has("praiserate"))
        {
            praiserate = json.getDouble("praiserate");
        }
    }
}
