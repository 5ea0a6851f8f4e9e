/*
 * Wraps one QuestionCommentData under the key data on top of the base Data fields. toJson adds the
 * nested record to the object from Data.toJson. fromJson lets Data read first, then replaces data
 * only when the key is present.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQuestionCommentList extends Data
{
    private static final long serialVersionUID = 1L;

    public QuestionCommentData data;

    /**
     * The default QuestionCommentData keeps data non-null for a reply without data.
     */
    public GetQuestionCommentList()
    {
        data = new QuestionCommentData();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        if (data != null)
        {
            json.put("data", data.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException,
            InstantiationException
    {
        super.fromJson(json);
        if (json.has("data"))
        {
            data = (QuestionCommentData) NetJsonUtils.parseObject(json, "data", QuestionCommentData.class);
        }
    }
  
}
