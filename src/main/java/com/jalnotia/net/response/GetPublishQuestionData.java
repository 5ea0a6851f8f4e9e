/*
 * Wraps a single Question under the key data on top of the base Data fields and converts both
 * ways. toJson adds the question's own JSON to the object from Data.toJson. fromJson reads Data
 * first, then replaces the question only if data exists.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPublishQuestionData extends Data
{
    private static final long serialVersionUID = 1L;
    
    public Question data;
    /**
     * A default Question is created so data is non-null when the reply has no data key.
     */
    public GetPublishQuestionData()
    {
        data = new Question();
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
            data = (Question) NetJsonUtils.parseObject(json, "data", Question.class);
        }
    }
  
 
}
