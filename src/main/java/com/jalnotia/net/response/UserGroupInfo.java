/*
 * Maps one group record to and from org.json: its numeric fields, title, logo, creator, experts,
 * tags and topics. toJson always writes the scalar fields, and writes title, logo and the two
 * lists only when they are non-null, converting each list through JsonBeanHelper.toJsonArray.
 * fromJson first builds the nested beans through JsonBeanHelper, which hands each topic to
 * Topics.fromJson, and then reads the scalars. Each value is read only when its key is present, so
 * a missing key keeps the current value.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGroupInfo implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int gtype;
    public int createrid;
    public int provinceid;
    public int cityid;
    public int familyid;
    public int raceid;
    public int topcnum;
    public int bestnum;
    public int picsnum;
    public int newsnum;
    public int viewnum;
    public int membnum;
    public int commnum;
    public int enable;
    public int isopen;
    public int isdelete;
    public int canjoin;
    public int memberrole;
    public long ctime;
    public long memberctime;
    public boolean hadjoined;
    public String title;
    public String logo;
    /**
     * fromJson fills creater and experts but toJson never writes them, so after a toJson/fromJson
     * round trip they keep whatever the receiving object already held, which is null for a new
     * one.
     */
    public TieziCreater creater;
    public ArrayList<GroupMember> experts;
    /**
     * Both lists use the keys "topictags" and "topics" in each direction, and each element is
     * converted by its own toJson or fromJson.
     */
    public ArrayList<TopicTag> topictags;
    public ArrayList<Topics> topics;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("gtype", gtype);
        json.put("createrid", createrid);
        json.put("provinceid", provinceid);
        json.put("cityid", cityid);
        json.put("raceid", raceid);
        json.put("familyid", familyid);
        json.put("topcnum", topcnum);
        json.put("bestnum", bestnum);
        json.put("picsnum", picsnum);
        json.put("viewnum", viewnum);
        json.put("membnum", membnum);
        json.put("commnum", commnum);
        json.put("enable", enable);
        json.put("isdelete", isdelete);
        json.put("canjoin", canjoin);
        json.put("isopen", isopen);
        json.put("memberrole", memberrole);
        json.put("newsnum", newsnum);
        json.put("ctime", ctime);
        json.put("memberctime", memberctime);
        json.put("hadjoined", hadjoined);

        // A null list is left out of the output, so a reader of this JSON keeps whatever list it
        // already had.
        if (topictags != null) {
            json.put("topictags", JsonBeanHelper.toJsonArray(topictags));
        }
        if (topics != null) {
            json.put("topics", JsonBeanHelper.toJsonArray(topics));
        }
        if (title != null) {
            json.put("title", title);
        }

        if (logo != null) {
            json.put("logo", logo);
        }

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        // Nested beans are parsed before the scalars. Each parseBean or parseBeanList call is
        // given the parent object and a key, and it replaces the previous object or list rather
        // than merging into it.
        if (json.has("creater")) {
            creater = (TieziCreater) JsonBeanHelper.parseBean(json, "creater", TieziCreater.class);
        }
        if (json.has("experts")) {
            experts = JsonBeanHelper.parseBeanList(json, "experts", GroupMember.class);
        }

        if (json.has("topictags")) {
            topictags = JsonBeanHelper.parseBeanList(json, "topictags", TopicTag.class);
        }
        if (json.has("topics")) {
            topics = JsonBeanHelper.parseBeanList(json, "topics", Topics.class);
        }

        // If a key is present but getInt cannot convert its value, a JSONException is thrown and
        // the parse stops partway, leaving the fields read so far already assigned.
        if (json.has("id"))
            id = json.getInt("id");
        if (json.has("gtype"))
            gtype = json.getInt("gtype");
        if (json.has("createrid"))
            createrid = json.getInt("createrid");
        if (json.has("provinceid"))
            provinceid = json.getInt("provinceid");
        if (json.has("cityid"))
            cityid = json.getInt("cityid");
        if (json.has("raceid"))
            raceid = json.getInt("raceid");
        if (json.has("familyid"))
            familyid = json.getInt("familyid");
        if (json.has("topcnum"))
            topcnum = json.getInt("topcnum");
        if (json.has("bestnum"))
            bestnum = json.getInt("bestnum");
        if (json.has("picsnum"))
            picsnum = json.getInt("picsnum");
        if (json.has("viewnum"))
            viewnum = json.getInt("viewnum");
        if (json.has("membnum"))
            membnum = json.getInt("membnum");
        if (json.has("commnum"))
            commnum = json.getInt("commnum");
        if (json.has("enable"))
            enable = json.getInt("enable");
        if (json.has("isdelete"))
            isdelete = json.getInt("isdelete");
        if (json.has("canjoin"))
            canjoin = json.getInt("canjoin");
        if (json.has("isopen"))
            isopen = json.getInt("isopen");
        if (json.has("memberrole"))
            memberrole = json.getInt("memberrole");
        if (json.has("newsnum"))
            newsnum = json.getInt("newsnum");
        // ctime and memberctime are longs both here and in toJson, so values beyond the int range
        // survive a round trip.
        if (json.has("ctime"))
            ctime = json.getLong("ctime");
        if (json.has("memberctime"))
            memberctime = json.getLong("memberctime");
        if (json.has("hadjoined"))
            hadjoined = json.getBoolean("hadjoined");

        if (json.has("title"))
            title = json.getString("title");


        if (json.has("logo"))
            logo = json.getString("logo");

    }

}
