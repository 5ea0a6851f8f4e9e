/*
 * Holds the full detail of one question: its discussion messages as QuestionChat objects, its
 * pictures, ids for the question, group, poster, product, store and prowoid, text about the
 * poster, product and store, body and keywords, and the rating fields rate, ratedesc, ratetime and
 * score. toJson and fromJson cover the same keys. Lists and strings appear only when non-null, and
 * numbers always appear. Both lists start empty, so a fresh object never has a null list until
 * something assigns one.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailChatData implements JsonParseable {

    private static final long serialVersionUID = 1;
    
    /**
     * fromJson swaps in a new list when "comments" is present rather than appending, so earlier
     * messages are dropped.
     */
    public ArrayList<QuestionChat> comments = new ArrayList();
    
    /**
     * Handled like comments: it starts empty and is replaced as a whole.
     */
    public ArrayList<PicInfo> pics = new ArrayList();

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.comments != null) {
            json.put("comments", NetJsonUtils.toJsonArray(this.comments));
        }
        if (this.pics != null) {
            json.put("pics", NetJsonUtils.toJsonArray(this.pics));
        }
        if (this.keywords != null) {
            json.put("keywords", this.keywords);
        }
        if (this.prostore != null) {
            json.put("prostore", this.prostore);
        }
        if (this.content != null) {
            json.put("content", this.content);
        }
        if (this.proname != null) {
            json.put("proname", this.proname);
        }
        if (this.proicon != null) {
            json.put("proicon", this.proicon);
        }
        if (this.createricon != null) {
            json.put("createricon", this.createricon);
        }
        if (this.creatername != null) {
            json.put("creatername", this.creatername);
        }
        if (this.ratedesc != null) {
            json.put("ratedesc", this.ratedesc);
        }
        if (this.prostoreaddress != null) {
            json.put("prostoreaddress", this.prostoreaddress);
        }
        // Numeric fields cannot be null, so all thirteen numeric keys are written even when 0. A
        // fresh object therefore still emits them.
        json.put("similarnum", this.similarnum);
        json.put("questid", this.questid);
        json.put("groupid", this.groupid);
        json.put("createrid", this.createrid);
        json.put("proid", this.proid);
        json.put("storeid", this.storeid);
        json.put("ctime", this.ctime);
        json.put("issolved", this.issolved);
        json.put("loop", this.loop);
        json.put("prowoid", this.prowoid);
        json.put("rate", this.rate);
        json.put("ratetime", this.ratetime);
        json.put("score", this.score);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        if (json.has("comments")) {
            this.comments = NetJsonUtils.parseList(json, "comments", QuestionChat.class);
        }
        if (json.has("pics")) {
            this.pics = NetJsonUtils.parseList(json, "pics", PicInfo.class);
        }
        // ratetime and ctime are read with getLong. All other numbers use getInt.
        if (json.has("ratetime")) {
            this.ratetime = json.getLong("ratetime");
        }
        if (json.has("score")) {
            this.score = json.getInt("score");
        }
        if (json.has("rate")) {
            this.rate = json.getInt("rate");
        }
        if (json.has("loop")) {
            this.loop = json.getInt("loop");
        }
        if (json.has("prowoid")) {
            this.prowoid = json.getInt("prowoid");
        }
        if (json.has("similarnum")) {
            this.similarnum = json.getInt("similarnum");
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
        if (json.has("proid")) {
            this.proid = json.getInt("proid");
        }
        if (json.has("storeid")) {
            this.storeid = json.getInt("storeid");
        }
        if (json.has("ctime")) {
            this.ctime = json.getLong("ctime");
        }
        if (json.has("issolved")) {
            this.issolved = json.getInt("issolved");
        }
        // Each string is read with getString only when its key exists. On a fresh object a missing
        // key leaves the field null, and toJson then leaves that key out.
        if (json.has("createricon")) {
            this.createricon = json.getString("createricon");
        }
        if (json.has("creatername")) {
            this.creatername = json.getString("creatername");
        }
        if (json.has("proname")) {
            this.proname = json.getString("proname");
        }
        if (json.has("proicon")) {
            this.proicon = json.getString("proicon");
        }
        if (json.has("prostore")) {
            this.prostore = json.getString("prostore");
        }
        if (json.has("content")) {
            this.content = json.getString("content");
        }
        if (json.has("keywords")) {
            this.keywords = json.getString("keywords");
        }
        if (json.has("ratedesc")) {
            this.ratedesc = json.getString("ratedesc");
        }
        if (json.has("prostoreaddress")) {
            this.prostoreaddress = json.getString("prostoreaddress");
        }
    }
    
    /**
     * Read from "ratedesc" and written back only when non-null, like the other text fields.
     */
    public String ratedesc;
    
    public int rate;
    
    public long ratetime;
    
    public int score;
    
    public int loop;
    
    public int similarnum;
    
    public int questid;
    
    public int groupid;
    
    public int createrid;
    
    public int proid;
    
    public int storeid;
    
    public int prowoid;
    
    public int issolved;
    
    public String createricon;
    
    public String creatername;
    
    public String proname;
    
    public String proicon;
    
    public String prostore;
    
    /**
     * Handled the same way as prostore: it is written only when non-null.
     */
    public String prostoreaddress;
    
    public String content;
    
    public String keywords;
    
    public long ctime;
}
