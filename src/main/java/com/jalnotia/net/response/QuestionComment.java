/*
 * Holds one comment under a topic: two UserInfo objects under "cuser" and "user", several integer
 * ids, a floor number, text, a creation time and a picture flag. The nested users go through
 * UserInfo's own toJson and fromJson. The scalar fields map one-to-one onto keys with the same
 * names.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionComment  implements JsonParseable{

    private static final long serialVersionUID = 1L;
    
    public UserInfo cuser;
    
    public UserInfo user;
    
    public int id;
    
    public int pcmid;
    
    public int topicid;
    
    public int woid;
    
    public int cwoid;
    
    public int floor;
    
    public String content;
    
    public long ctime;
    
    public boolean hasPic;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.cuser != null) {
            json.put("cuser", this.cuser.toJson());
        }
        if (this.user != null) {
            json.put("user", this.user.toJson());
        }
        if (this.content != null) {
            json.put("content", this.content);
        }
        json.put("id", this.id);
        json.put("pcmid", this.pcmid);
        json.put("topicid", this.topicid);
        json.put("woid", this.woid);
        json.put("cwoid", this.cwoid);
        json.put("floor", this.floor);
        json.put("ctime", this.ctime);
        json.put("hasPic", this.hasPic);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("cuser")) {
            this.cuser = new UserInfo();
            this.cuser.fromJson(json.getJSONObject("cuser"));
        }
        if (json.has("user")) {
            this.user = new UserInfo();
            this.user.fromJson(json.getJSONObject("user"));
        }
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
        if (json.has("pcmid")) {
            this.pcmid = json.getInt("pcmid");
        }
        if (json.has("topicid")) {
            this.topicid = json.getInt("topicid");
        }
        if (json.has("woid")) {
            this.woid = json.getInt("woid");
        }
        if (json.has("cwoid")) {
            this.cwoid = json.getInt("cwoid");
        }
        if (json.has("floor")) {
            this.floor = json.getInt("floor");
        }
        if (json.has("hasPic")) {
            // hasPic is the only value read as a boolean. The ids and floor are read as ints, and
            // ctime as a long.
            this.hasPic = json.getBoolean("hasPic");
        }
        if (json.has("ctime")) {
            this.ctime = json.getLong("ctime");
        }
        if (json.has("content")) {
            this.content = json.getString("content");
        }
    }
}
