/*
 * Response envelope for a question's detail view. Data handles the shared fields, and a
 * QuestionDetailChatData payload sits under "data" in both directions.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailChat extends Data{

    private static final long serialVersionUID = 1L;
    
    public QuestionDetailChatData data;
    
    public QuestionDetailChat() {
        this.data = new QuestionDetailChatData();
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // The payload is nested under "data" in the same object that the parent filled.
        JSONObject json = super.toJson();
        if (this.data != null) {
            json.put("data", this.data.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        super.fromJson(json);
        if (json.has("data")) {
            // The result of NetJsonUtils.parseObject replaces the instance from the constructor.
            // When "data" is absent, that instance stays and toJson still writes it.
            this.data = (QuestionDetailChatData) NetJsonUtils.parseObject(json, "data", QuestionDetailChatData.class);
        }
    }
}
