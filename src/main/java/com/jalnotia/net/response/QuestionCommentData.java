/*
 * Paged comment response: the base Data fields plus a list of QuestionComment objects and a total
 * count.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCommentData extends Data {

    private static final long serialVersionUID = 1L;
    
    /**
     * Starts empty, so a response without "list" still leaves a non-null list.
     */
    public ArrayList<QuestionComment> list = new ArrayList();
    
    public int totalNum;
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (this.list != null) {
            json.put("list", NetJsonUtils.toJsonArray(this.list));
        }
        // The field is named totalNum, but the key is the lowercase "totalnum" in both directions.
        json.put("totalnum", this.totalNum);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        // The parent parses first. The list is then replaced as a whole when present.
        super.fromJson(json);
        if (json.has("list")) {
            this.list = NetJsonUtils.parseList(json, "list", QuestionComment.class);
        }
        if (json.has("totalnum")) {
            this.totalNum = json.getInt("totalnum");
        }
    }
}
