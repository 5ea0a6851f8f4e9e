/*
 * Converts topicId, commtId, start, num and an order string to and from an org.json object.
 * topicId is sent only when greater than zero, order only when non-null, and commtId, start and
 * num always. fromJson overwrites just the keys it finds.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTieziCommentList extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int topicId;

    public int start;
    
    public int num;
    
    public int commtId;
    
    public String order;
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        // A topicId of 0 or less is left out; for example, topicId = 0 and commtId = 5 give
        // {"commtId":5,"start":0,"num":0}.
        if (topicId > 0) {
            data.put("topicId", topicId);
        }
        if(order!=null){
            data.put("order", order);
        }
        data.put("commtId", commtId);
        data.put("start", start);
        data.put("num", num);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("topicId")) {
            topicId = jo.getInt("topicId");
        }
        if(jo.has("start")){
            start= jo.getInt("start");
        }
        if(jo.has("num")){
            num= jo.getInt("num");
        }
        if(jo.has("commtId")){
            commtId= jo.getInt("commtId");
        }
        if (jo.has("order")) {
            order = jo.getString("order");
        }
    }

}
