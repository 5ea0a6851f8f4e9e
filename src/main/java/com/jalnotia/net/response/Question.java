/*
 * Represents a posted question: a list of PicInfo pictures, integer ids for the question, group,
 * poster, product and store, display text for the poster and product, body text and keywords, and
 * a creation time. toJson and fromJson use the same key names, and the picture list goes through
 * NetJsonUtils in both directions. Strings and the list are written only when non-null, while
 * numeric fields are always written. A round trip therefore turns null text into absent keys but
 * keeps zeros.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Question  implements JsonParseable{

    private static final long serialVersionUID = 1L;
    
    public ArrayList<PicInfo> pics;
    
    @SuppressWarnings("unchecked")
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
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
        // Primitive fields cannot be null, so they are written unconditionally. A 0 here can mean
        // the key never arrived in the parsed input.
        json.put("loop", this.loop);
        json.put("similarnum", this.similarnum);
        json.put("questid", this.questid);
        json.put("groupid", this.groupid);
        json.put("createrid", this.createrid);
        json.put("proid", this.proid);
        json.put("storeid", this.storeid);
        json.put("ctime", this.ctime);
        json.put("storeid", this.storeid);
        json.put("issolved", this.issolved);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        if (json.has("pics")) {
            // Replaces the whole list rather than appending to it, so any earlier pictures are
            // dropped.
            this.pics = NetJsonUtils.parseList(json, "pics", PicInfo.class);
        }
        if (json.has("loop")) {
            this.loop = json.getInt("loop");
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
            // ctime is the only field read with getLong, so values beyond the int range fit. Every
            // id uses getInt.
            this.ctime = json.getLong("ctime");
        }
        if (json.has("issolved")) {
            this.issolved = json.getInt("issolved");
        }
        // String fields stay null on a fresh object when their key is missing, and toJson then
        // omits them.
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
    }
    
    public int loop;
    
    /** 相似问题的数量 */
    public int similarnum;
    
    /** 问题id */
    public int questid;
    
    /** 群id */
    public int groupid;
    
    /** 发布者id */
    public int createrid;
    
    /** 商品id */
    public int proid;
    
    /** 商店id */
    public int storeid;
    
    /** 是否已解决 */
    public int issolved;
    
    /** 发布者头像 */
    public String createricon;
    
    /** 发布者昵称 */
    public String creatername;
    
    /** 商品名称 */
    public String proname;
    
    /** 商品图标 */
    public String proicon;
    
    public String prostore;
    
    /** 内容 */
    public String content;
    
    /** 关键字 */
    public String keywords;
    
    /** 创建时间 */
    public long ctime;
}
