/*
 * Maps a topic record to and from org.json objects, so that other beans can nest it through
 * JsonBeanHelper. toJson always writes the numeric and boolean fields, and writes the text fields,
 * the raw topictype string and the nested TopicTag only when they are non-null. fromJson reads
 * each key only if it is present, so a missing key leaves the current value in place. The
 * comma-separated topictype is stored as received and is also split into topicTypes on read; only
 * the raw string is written back.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题
 */
public class Topics implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public int id;
    public int groupid;
    public int createrid;
    public long ctime;
    public boolean hasPic;
    public String title;
    private String topictype;
    /**
     * Only fromJson fills this, by splitting topictype on commas: "3,7" gives {"3","7"}. toJson
     * never writes it, so it is rebuilt from topictype on every parse.
     */
    public String[] topicTypes;
    public String tagid;

    public TopicTag tag;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("groupid", groupid);
        json.put("createrid", createrid);
        json.put("ctime", ctime);
        json.put("hasPic", hasPic);
        if (title != null) {
            json.put("title", title);
        }
        if (tagid != null) {
            json.put("tagid", tagid);
        }

        if (topictype != null) {
            json.put("topictype", topictype);
        }

        // This is written under "tag", the key fromJson reads the tag from, so a
        // toJson/fromJson round trip restores it.
        if (tag != null) {
            json.put("tag", tag.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        if (json.has("id"))
            id = json.getInt("id");
        if (json.has("groupid"))
            groupid = json.getInt("groupid");
        if (json.has("createrid"))
            createrid = json.getInt("createrid");
        if (json.has("ctime"))
            ctime = json.getLong("ctime");
        if (json.has("hasPic"))
            hasPic = json.getBoolean("hasPic");
        if (json.has("title"))
            title = json.getString("title");
        if (json.has("tagid"))
            tagid = json.getString("tagid");


        if (json.has("topictype")) {
            topictype = json.getString("topictype");
            if (topictype != null)
                topicTypes = topictype.split(",");

        }
        if (json.has("tag")) {
            tag = (TopicTag) JsonBeanHelper.parseBean(json, "tag", TopicTag.class);
        }

    }

}
