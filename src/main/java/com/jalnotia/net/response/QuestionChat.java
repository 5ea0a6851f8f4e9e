/*
 * Holds one message in a question's discussion: its pictures, a comment id, question and group
 * ids, a poster id with name and icon, text, an isprov flag and a creation time. toJson and
 * fromJson use the same keys. Text is written only when non-null, and numbers are always written.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionChat  implements JsonParseable{

    private static final long serialVersionUID = 1L;
    
    /**
     * Starts empty, so readers get a non-null list when no "pics" key arrives. fromJson swaps in a
     * new list when the key exists.
     */
    public ArrayList<PicInfo> pics = new ArrayList();
    
    @SuppressWarnings("unchecked")
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.pics != null) {
            json.put("pics", NetJsonUtils.toJsonArray(this.pics));
        }
        if (this.createricon != null) {
            json.put("createricon", this.createricon);
        }
        if (this.creatername != null) {
            json.put("creatername", this.creatername);
        }
        if (this.content != null) {
            json.put("content", this.content);
        }
        json.put("isprov", this.isprov);
        json.put("questid", this.questid);
        json.put("groupid", this.groupid);
        json.put("createrid", this.createrid);
        json.put("commtid", this.commtid);
        json.put("ctime", this.ctime);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        if (json.has("pics")) {
            this.pics = NetJsonUtils.parseList(json, "pics", PicInfo.class);
        }
        if (json.has("isprov")) {
            this.isprov = json.getInt("isprov");
        }
        if (json.has("questid")) {
            this.questid = json.getInt("questid");
        }
        if (json.has("groupid")) {
            this.groupid = json.getInt("groupid");
        }
        if (json.has("createrid")) {
            this.createrid = json.getInt("createrid");
        }
        if (json.has("commtid")) {
            this.commtid = json.getInt("commtid");
        }
        if (json.has("ctime")) {
            // ctime is the only value read with getLong. All the ids and isprov use getInt.
            this.ctime = json.getLong("ctime");
        }
        if (json.has("createricon")) {
            this.createricon = json.getString("createricon");
        }
        if (json.has("creatername")) {
            this.creatername = json.getString("creatername");
        }
        if (json.has("content")) {
            this.content = json.getString("content");
        }
    }
    
    public int commtid;
    
    public long ctime;
    
    public int createrid;
    
    public String createricon;
    
    public String creatername;
    
    public String content;
    
    public int questid;
    
    public int islast;
    
    public int isprov;
    
    public int groupid;
    
    public int similarcount;
}
