/*
 * Holds four int fields and three optional strings and converts them to and from an org.json
 * object. groupId, tagId, start and num are always written, 0 when unset, while topicType, title
 * and order are added only when non-null. fromJson reads the keys in a different order than toJson
 * writes them; this has no effect, because each key is handled on its own.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTieList extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int groupId;

    public int tagId;

    public int start;

    public int num;

    public String topicType;

    public String title;

    public String order;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        // With every field at its default, the result is
        // {"groupId":0,"tagId":0,"start":0,"num":0}.
        data.put("groupId", groupId);
        data.put("tagId", tagId);
        data.put("start", start);
        data.put("num", num);
        if (topicType != null) {
            data.put("topicType", topicType);
        }
        if (title != null) {
            data.put("title", title);
        }
        if (order != null) {
            data.put("order", order);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("groupId")) {
            groupId = jo.getInt("groupId");
        }
        if (jo.has("tagId")) {
            tagId = jo.getInt("tagId");
        }
        if (jo.has("topicType")) {
            topicType = jo.getString("topicType");
        }
        if (jo.has("title")) {
            title = jo.getString("title");
        }
        if (jo.has("order")) {
            order = jo.getString("order");
        }
        if (jo.has("start")) {
            start = jo.getInt("start");
        }
        if (jo.has("num")) {
            num = jo.getInt("num");
        }
    }

}
